package com.dravirel.app.gjdryz.activity;

import android.content.Intent;
import android.view.View;

/**
 * The enter button on the last guide page: opens the main screen and closes the guide.
 */
class EnterClickListener implements View.OnClickListener {
	final WelcomeActivity activity;

	EnterClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
