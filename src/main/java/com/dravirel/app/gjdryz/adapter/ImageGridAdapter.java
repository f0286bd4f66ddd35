/*
 * Shows picked images from local file paths as grid cells, plus a trailing add-picture cell while
 * fewer than three paths are held. getCount adds that extra cell. getView draws the cell at index
 * paths.size() from a drawable URI and every other cell from a file URI, both through the shared
 * ImageLoader.
 */
package com.dravirel.app.gjdryz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dravirel.app.gjdryz.R;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageGridAdapter extends BaseAdapter {
	private List<String> paths;
	private ImageLoader imageLoader;
	private Context context;

	public ImageGridAdapter(List<String> paths) {
		this.paths = paths;
		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// Example: 2 paths give 3 cells (two images and the add cell), while 3 paths give 3 cells
		// with no add cell.
		return paths.size() < 3 ? paths.size() + 1 : paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageGridHolder holder;
		if (convertView == null) {
			convertView = LinearLayout.inflate(parent.getContext(), R.layout.item_initiate_help, null);
			holder = new ImageGridHolder();
			ViewUtils.inject(holder, convertView);
			context = parent.getContext();
			convertView.setTag(holder);
		} else {
			holder = (ImageGridHolder) convertView.getTag();
		}

		// fewer than 3 images: the last cell is the "add" button
		if (paths.size() < 3 && position == paths.size()) {
			// Cell at index paths.size() has no backing path, so it gets the add_picture drawable
			// instead of a file.
			imageLoader.displayImage("drawable://" + R.drawable.add_picture, holder.image);
		} else {
			String path = paths.get(position);
			imageLoader.displayImage("file:///" + path, holder.image);
		}

		return convertView;
	}

	public class ImageGridHolder {
		@ViewInject(R.id.iv_content)
		ImageView image;
	}

}
