/*
 * A dialog built on a full-screen theme whose window is reshaped in onCreate into a sheet fixed to
 * the bottom of the screen. The sheet spans the screen width, wraps its content height, has a
 * transparent background and custom animations, and dims what lies behind it by half.
 */
package com.dravirel.app.gjdryz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import com.dravirel.app.gjdryz.R;

/**
 * 全屏且在底部的对话框
 */
public class FullWidthDialog extends Dialog {

	public FullWidthDialog(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		LayoutParams lp = getWindow().getAttributes();
		lp.height = LayoutParams.WRAP_CONTENT;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.dimAmount = 0.5f;
		onWindowAttributesChanged(lp);

		getWindow().setBackgroundDrawable(new ColorDrawable());
		getWindow().setWindowAnimations(R.style.dialogstyle);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(lp);
		// FLAG_DIM_BEHIND is what makes the 0.5 dimAmount set above take effect.
		getWindow().addFlags(LayoutParams.FLAG_DIM_BEHIND);
	}

}
