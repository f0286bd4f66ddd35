/*
 * Dialog button handler for ShowPicActivity that only dismisses the dialog, leaving the pictures,
 * pager and indicator unchanged.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final ShowPicActivity activity;

	DismissDialogListener(ShowPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
