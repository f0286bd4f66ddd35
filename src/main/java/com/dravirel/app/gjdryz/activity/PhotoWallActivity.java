/*
 * Shows a grid of device images for picking, starting with the newest 100 from the media store,
 * and lets the user switch to an album screen and come back. onCreate fills photoPaths and
 * selectedPaths and hands both lists to PhotoWallAdapter. Later changes are made in place on those
 * same lists, followed by notifyDataSetChanged. The back key calls openAlbum, which first folds
 * the adapter's checkmarks into selectedPaths through syncSelection and then sends that list on.
 * The album screen returns through onNewIntent with a code: 100 loads a folder, 200 reloads the
 * newest images, and any paths passed in replace the selection.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.Nullable;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.adapter.PhotoWallAdapter;
import com.dravirel.app.gjdryz.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

/** 
 *  图片墙
 */
@SuppressLint("NewApi")
@TargetApi(5)
public class PhotoWallActivity extends Activity {
	private PhotoWallAdapter adapter;
	private TextView titleView;
	private GridView gridView;
	private ArrayList<String> photoPaths;

	/**
	 * Paths the user has picked, possibly from several folders; the adapter holds this same list,
	 * so after onCreate it is changed in place rather than reassigned.
	 */
	ArrayList<String> selectedPaths = null;
	/**
	 * Folder currently shown when not in latest mode; onNewIntent compares the incoming folder
	 * with it to skip reloading the same one.
	 */
	private String folderPath = null;
	/**
	 * True while the grid shows the newest images (code 200), false while it shows a folder (code
	 * 100).
	 */
	private boolean isLatestMode = true;
	/**
	 * Cleared by the first openAlbum, so the latest-image count and first path are sent only on
	 * that call.
	 */
	private boolean isFirstLaunch = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_wall);

		titleView = findViewById(R.id.topbar_title_tv);
		titleView.setText(R.string.latest_image);

		Button goAlbumButton = findViewById(R.id.topbar_left_btn);
		Button finishButton = findViewById(R.id.topbar_right_btn);

		goAlbumButton.setText(R.string.photo_album);
		goAlbumButton.setVisibility(View.VISIBLE);
		finishButton.setText(R.string.main_confirm);
		finishButton.setVisibility(View.VISIBLE);

		gridView = findViewById(R.id.photo_wall_grid);
		// Newest 100 images; an empty list when the query yields no rows.
		photoPaths = queryLatestImages(100);

		// A selection passed in by the caller replaces the empty default, and that list object is
		// what the adapter then shares.
		if (getIntent().getStringArrayListExtra("paths") != null) {
			if (selectedPaths != null) {
				selectedPaths.clear();
			}
			selectedPaths = getIntent().getStringArrayListExtra("paths");
		} else {
			selectedPaths = new ArrayList<String>();
		}

		adapter = new PhotoWallAdapter(this, photoPaths, selectedPaths);
		gridView.setAdapter(adapter);

		finishButton.setOnClickListener(new PhotoWallHelpClickListener(this));
		goAlbumButton.setOnClickListener(new PhotoWallClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
		// Back does not close this screen; it opens the album instead, carrying the current
		// selection.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openAlbum();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Rows sort ascending by DATE_MODIFIED, so walking from the last row gives newest first. With
	 * count 100 and 250 rows, the 100 newest come back. The first row is taken before the count
	 * check. Returns an empty list when the cursor is null or has no rows.
	 */
	private ArrayList<String> queryLatestImages(int count) {
		ArrayList<String> paths = new ArrayList<String>();
		Uri url = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver contentResolver = this.getContentResolver();
		Cursor cursor = contentResolver.query(url, new String[] { MediaStore.Images.Media.DATA }, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpg", "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);

		if (cursor != null) {
			if (cursor.moveToLast()) {
				do {
					paths.add(cursor.getString(0));
				} while (paths.size() < count && cursor.moveToPrevious());
			}
			cursor.close();
		}
		return paths;
	}

	/**
	 * 遍历目录下的图片文件
	 *
	 * @param folderPath
	 *        目录
	 * @return 图片文件目录
	 */
	private ArrayList<String> listFolderImages(String folderPath) {
		// File.list gives bare names, or null when the path is not a readable directory. Names are
		// joined back onto folderPath. Returns an empty list when nothing is listed.
		String[] fileList = new File(folderPath).list();
		ArrayList<String> fileNameList = new ArrayList<String>();
		if (fileList != null && fileList.length != 0) {
			// Names are walked from last to first, so the result is File.list order reversed, and
			// File.list itself promises no order.
			for (int i = fileList.length - 1; i >= 0; --i) {
				if (FileUtils.isImage(fileList[i])) {
					fileNameList.add(folderPath + File.separator + fileList[i]);
				}
			}
		}
		return fileNameList;
	}

	/**
	 * 打开相册
	 */
	final void openAlbum() {
		// The adapter's checks must be folded into selectedPaths before the list is sent, or picks
		// made on this screen would not reach the album.
		syncSelection();
		Intent intent = new Intent(PhotoWallActivity.this, PhotoAlbumActivity.class);
		intent.putStringArrayListExtra("paths", selectedPaths);
		// REORDER_TO_FRONT brings an existing album activity forward instead of stacking a new
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Only the first call adds the newest-image count and the first, newest path, e.g. 100 and
		// the latest photo; later calls send just the selection.
		if (isFirstLaunch) {
			if (photoPaths != null && photoPaths.size() > 0) {
				intent.putExtra("latest_count", photoPaths.size());
				intent.putExtra("latest_first_img", photoPaths.get(0));
			}
			isFirstLaunch = false;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	/**
	 * 加载目录图片列表
	 *
	 * @param type 100 为指定目录，200 为最近图片
	 * @param folderPath 目录
	 */
	private void loadFolder(int type, String folderPath) {
		// Both are cleared because positions will now point at other files; photoPaths is refilled
		// in place since the adapter holds this list.
		photoPaths.clear();
		adapter.clearSelection();
		if (type == 100) {
			// The title is the last path segment, e.g. /sdcard/DCIM/Camera gives Camera.
			String folderName = folderPath.substring(folderPath.lastIndexOf(File.separator) + 1);
			titleView.setText(folderName);
			photoPaths.addAll(listFolderImages(folderPath));
		} else if (type == 200) {
			titleView.setText(R.string.latest_image);
			photoPaths.addAll(queryLatestImages(100));
		}
		adapter.notifyDataSetChanged();

		// Scrolls back to the top only when the new list has items.
		if (photoPaths.size() > 0) {
			gridView.smoothScrollToPosition(0);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		// The codes match loadFolder: 100 for a folder, 200 for latest. Any other value, including
		// the default -1, only updates the selection below.
		int code = intent.getIntExtra("code", -1);
		if (code == 100) {
			String folder = intent.getStringExtra("folderPath");
			// A folder is loaded when leaving latest mode or when it differs from the one shown;
			// the same folder again is skipped so the grid keeps its state.
			if (isLatestMode || (folder != null && !folder.equals(folderPath))) {
				folderPath = folder;
				loadFolder(100, folderPath);
				isLatestMode = false;
			}
		} else if (code == 200) {
			if (!isLatestMode) {
				loadFolder(200, null);
				isLatestMode = true;
			}
		}
		// Incoming paths replace the selection's contents in place, keeping the list that the
		// adapter shares.
		if (intent.getStringArrayListExtra("paths") != null) {
			if (selectedPaths != null) {
				selectedPaths.clear();
			}
			selectedPaths.addAll(intent.getStringArrayListExtra("paths"));
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 添加到选中照片列表
	 *
	 * @return 选择的照片列表
	 */
	final ArrayList<String> syncSelection() {
		// Reconciles the adapter's position checks with selectedPaths for the current photoPaths
		// only, so paths from other folders survive a folder switch. A position checked true adds
		// its path if absent. Any other position, whether stored false or missing from the map
		// (get returns false), removes its path. For example, with checks {0:true} over three
		// photos, path 0 is added and paths 1 and 2 are removed if selected. Nothing changes when
		// the map is empty.
		SparseBooleanArray selectCheckedItems = adapter.getSelectionMap();
		if (selectCheckedItems.size() != 0) {
			ArrayList<String> tempList = new ArrayList<String>();
			for (int i = 0; i < photoPaths.size(); i++) {
				if (selectCheckedItems.get(i)) {
					boolean isSelected = false;
					for (String selectPath : selectedPaths) {
						if (photoPaths.get(i).equals(selectPath)) {
							isSelected = true;
						}
					}
					if (!isSelected) {
						selectedPaths.add(photoPaths.get(i));
					}
				} else {
					boolean isSelected = false;
					for (String selectPath : selectedPaths) {
						if (photoPaths.get(i).equals(selectPath)) {
							isSelected = true;
						}
					}
					if (isSelected) {
						selectedPaths.remove(photoPaths.get(i));
					}
				}
			}
			return tempList;
		}
		return null;
	}

}
