/*
 * Click handler that brings the photo wall selection up to date, then opens InitiateHelpActivity
 * with the selected picture paths, clearing any activities above an existing instance of it.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Intent;
import android.view.View;

class PhotoWallHelpClickListener implements View.OnClickListener {
	final PhotoWallActivity activity;

	PhotoWallHelpClickListener(PhotoWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.syncSelection();
		Intent intent = new Intent(activity, InitiateHelpActivity.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	// Code 100 means a selection list exists and 101 that selectedPaths is null; syncSelection
    	// runs first so the paths sent are current.
    	intent.putExtra("code", activity.selectedPaths != null ? 100 : 101);
    	intent.putStringArrayListExtra("paths", activity.selectedPaths);
    	activity.startActivity(intent);
	}
}
