/*
 * Forwards a click on its view to PhotoAlbumActivity.openAlbum, using nothing from the view
 * itself.
 */
package com.dravirel.app.gjdryz.activity;

import android.view.View;

class PhotoAlbumClickListener implements View.OnClickListener {

	final PhotoAlbumActivity activity;

	PhotoAlbumClickListener(PhotoAlbumActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View view) {
		activity.openAlbum();
	}
}
