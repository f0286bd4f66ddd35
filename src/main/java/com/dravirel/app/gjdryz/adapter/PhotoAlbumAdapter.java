/*
 * Lists photo albums, each shown as a thumbnail of its first image and a label made of the folder
 * name plus the image count. On first inflation getView finds the two views with findViewById and
 * keeps them in a PhotoAlbumHolder tag. It then loads the thumbnail from a file URI through the
 * shared ImageLoader, and buildLabel supplies the label text.
 */
package com.dravirel.app.gjdryz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.PhotoAlbumLVItem;

import java.io.File;
import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * @description 相册列表适配器
 *
 */
public class PhotoAlbumAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PhotoAlbumLVItem> albums;
	private ImageLoader imageLoader;

	public PhotoAlbumAdapter(Context context, ArrayList<PhotoAlbumLVItem> images) {
		this.context = context;
		this.albums = images;
		this.imageLoader = ImageLoader.getInstance();
	}

	/**
	 * 获得相册标题
	 */
	private String buildLabel(PhotoAlbumLVItem item) {
		// The label is the text after the last separator plus the file count in parentheses; for
		// example, /sdcard/DCIM/Camera with 12 files gives Camera(12). If there is no separator,
		// lastIndexOf returns -1 and the whole path is used.
		String pathName = item.getPathName();
		int fileSeparatorIndex = pathName.lastIndexOf(File.separator);
		String name = pathName.substring(fileSeparatorIndex + 1);
		StringBuilder labelBuilder = new StringBuilder(name);
		labelBuilder.append("(");
		labelBuilder.append(item.getFileCount());
		labelBuilder.append(")");
		return labelBuilder.toString();
	}

	@Override
	public int getCount() {
		// A null album list shows as empty.
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoAlbumHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.photo_album_lv_item, null);
			holder = new PhotoAlbumHolder();
			holder.thumbnail = convertView.findViewById(R.id.select_img_gridView_img);
			holder.label = convertView.findViewById(R.id.select_img_gridView_path);
			convertView.setTag(holder);
		} else {
			holder = (PhotoAlbumHolder) convertView.getTag();
		}

		// The album is read by position on every bind, so a recycled row is refilled with both a
		// new thumbnail and a new label.
		String imagePath = albums.get(position).getFirstImagePath();
		holder.thumbnail.setTag(imagePath);
		imageLoader.displayImage("file:///" + imagePath, holder.thumbnail);
		holder.label.setText(buildLabel(albums.get(position)));
		return convertView;
	}

	private class PhotoAlbumHolder {
		ImageView thumbnail;
		TextView label;
	}
}
