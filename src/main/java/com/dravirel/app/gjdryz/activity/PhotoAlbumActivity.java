package com.dravirel.app.gjdryz.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.adapter.PhotoAlbumAdapter;
import com.dravirel.app.gjdryz.bean.PhotoAlbumLVItem;
import com.dravirel.app.gjdryz.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 相册列表：第一行为最近图片，其后为每个含有图片的目录
 */
public class PhotoAlbumActivity extends Activity {
	/**
	 * The selection the wall handed over; it goes back to the wall unchanged.
	 */
	ArrayList<String> paths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_album);

		TextView titleView = findViewById(R.id.topbar_title_tv);
		titleView.setText(R.string.photo_album);
		Button backButton = findViewById(R.id.topbar_right_btn);
		backButton.setText("返回");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new PhotoAlbumClickListener(this));

		paths = getIntent().getStringArrayListExtra("paths");

		// Row 0 is the latest images; its pathName is the label PhotoAlbumAdapter shows.
		ArrayList<PhotoAlbumLVItem> albums = new ArrayList<PhotoAlbumLVItem>();
		albums.add(new PhotoAlbumLVItem(getString(R.string.latest_image),
				getIntent().getIntExtra("latest_count", 0), getIntent().getStringExtra("latest_first_img")));
		albums.addAll(queryImageFolders());

		ListView listView = findViewById(R.id.select_img_listView);
		listView.setAdapter(new PhotoAlbumAdapter(this, albums));
		listView.setOnItemClickListener(new PhotoAlbumItemListener(this, albums));
	}

	/**
	 * Every folder holding images, newest image first; each folder's cover is its newest image.
	 */
	private ArrayList<PhotoAlbumLVItem> queryImageFolders() {
		LinkedHashMap<String, PhotoAlbumLVItem> folders = new LinkedHashMap<String, PhotoAlbumLVItem>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String imagePath = cursor.getString(0);
				// Only the images the wall shows (jpg, jpeg, png) are counted and used as covers.
				if (!FileUtils.isImage(imagePath)) {
					continue;
				}
				String folder = new File(imagePath).getParent();
				PhotoAlbumLVItem item = folders.get(folder);
				if (item == null) {
					item = new PhotoAlbumLVItem(folder, 0, imagePath);
					folders.put(folder, item);
				}
				item.setFileCount(item.getFileCount() + 1);
			}
			cursor.close();
		}
		return new ArrayList<PhotoAlbumLVItem>(folders.values());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.getStringArrayListExtra("paths") != null) {
			paths = intent.getStringArrayListExtra("paths");
		}
	}

	/**
	 * Back goes to the wall too: this screen is kept, since the wall sends the latest-images row
	 * only the first time it opens it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openAlbum();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 回到图片墙：带回选择，不换目录
	 */
	final void openAlbum() {
		Intent intent = new Intent(this, PhotoWallActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putStringArrayListExtra("paths", paths);
		startActivity(intent);
	}
}
