/*
 * Reacts to the confirm button of MainActivity's update dialog by handing the download address to
 * the system through an ACTION_VIEW intent, then closing updateDialog.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Intent;
import android.net.Uri;

import com.dravirel.app.gjdryz.dialog.ConfirmDialog;

/**
 * Confirming the update dialog opens activity.updateUrl, which VersionCheckCallback sets from
 * "path".
 */
class UpdateDialogListener implements ConfirmDialog.OnConfirmListener {

	final MainActivity activity;

	UpdateDialogListener(MainActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onConfirm() {
		Uri uri = Uri.parse(activity.updateUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		activity.updateDialog.dismiss();
	}
}
