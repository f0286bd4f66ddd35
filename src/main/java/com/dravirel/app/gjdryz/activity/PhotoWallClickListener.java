/*
 * Click handler on the photo wall that passes the tap straight to PhotoWallActivity.openAlbum.
 */
package com.dravirel.app.gjdryz.activity;

import android.view.View;

class PhotoWallClickListener implements View.OnClickListener {
	final PhotoWallActivity activity;

	PhotoWallClickListener(PhotoWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openAlbum();
	}
}
