/*
 * Opens PhotoWallActivity for the tapped album row and passes the activity's paths list along with
 * it.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravirel.app.gjdryz.bean.PhotoAlbumLVItem;

import java.util.ArrayList;

class PhotoAlbumItemListener implements AdapterView.OnItemClickListener {

	final PhotoAlbumActivity activity;

	private final ArrayList<PhotoAlbumLVItem> photoList;

	PhotoAlbumItemListener(PhotoAlbumActivity _activity, ArrayList<PhotoAlbumLVItem> _photoList) {
		activity = _activity;
		photoList = _photoList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PhotoWallActivity.class);
		// REORDER_TO_FRONT brings an existing PhotoWallActivity forward instead of stacking a new
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Row 0 sends code 200 with no folder; any other row sends code 100 and its folder, e.g.
		// position 3 passes photoList.get(3).getPathName(), so photoList must line up with the
		// rows.
		if (position == 0) {
			intent.putExtra("code", 200);
		} else {
			intent.putExtra("code", 100);
			intent.putExtra("folderPath", photoList.get(position).getPathName());
		}
		intent.putStringArrayListExtra("paths", activity.paths);
		activity.startActivity(intent);
	}
}
