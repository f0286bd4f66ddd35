/*
 * When the user confirms the install prompt in MapDetailActivity, opens the app-store details page
 * for a fixed map package through an ACTION_VIEW intent, then dismisses installDialog.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Intent;
import android.net.Uri;

import com.dravirel.app.gjdryz.dialog.ConfirmDialog;

class MapMarketListener implements ConfirmDialog.OnConfirmListener {

	final MapDetailActivity activity;

	MapMarketListener(MapDetailActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onConfirm() {
		Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
		activity.installDialog.dismiss();
	}
}
