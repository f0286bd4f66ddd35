/*
 * Shows a modal prompt with a title, a message and confirm and cancel buttons. The constructor
 * inflates the layout and routes both button clicks to this object. show widens the window, and
 * onClick runs the registered confirm callback before closing. Outside touches and the back key do
 * not close it, so only the buttons or dismiss end it.
 */
package com.dravirel.app.gjdryz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.dravirel.app.gjdryz.R;

/**
 * 信息确定框
 *
 */
public class ConfirmDialog implements OnClickListener {
	/**
	 * 弹出对话框
	 */
	private Dialog dialog;
	/**
	 * 对话框视图
	 */
	private View view;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 内容
	 */
	private TextView contentView;
	/**
	 * 取消
	 */
	private TextView cancelView;
	/**
	 * Optional: when it is null, confirming only closes the dialog.
	 */
	private OnConfirmListener listener;
	private Context context;
	private LayoutInflater inflater;

	public ConfirmDialog(Context context, String title, String content) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		dialog = new Dialog(context, R.style.Theme_Sample);
		dialog.setCancelable(false);
		view = inflater.inflate(R.layout.dialog_theme_2, null);
		titleView = view.findViewById(R.id.dialog_title);
		contentView = view.findViewById(R.id.dialog_content);
		cancelView = view.findViewById(R.id.dialog_cancel);
		cancelView.setText("取消");
		cancelView.setOnClickListener(this);
		view.findViewById(R.id.dialog_ensure).setOnClickListener(this);
		// 设置点击外部不可取消
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		setTitleAndContent(title, content);

	}

	/**
	 * 设置标题和内容
	 */
	private void setTitleAndContent(String title, String content) {
		titleView.setText(title);
		contentView.setText(content);
	}

	public void show() {
		if (dialog != null) {
			dialog.show();
			// The window is sized after show so its width comes from the display; a
			// 1080-pixel-wide display gives a dialog 972 pixels wide.
			Display display = dialog.getWindow().getWindowManager().getDefaultDisplay();
			LayoutParams p = dialog.getWindow().getAttributes();
			p.width = (int) (display.getWidth() * 0.9);
			dialog.getWindow().setAttributes(p);
		}
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * 关闭对话框
	 */
	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * 当点击确定钮时调用
	 */
	public interface OnConfirmListener {
		public void onConfirm();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Confirm notifies the listener first, if one is set, and then closes; cancel closes
			// without any callback.
			case R.id.dialog_ensure:
				if (listener != null) {
					listener.onConfirm();
				}
				dismiss();
				break;
			case R.id.dialog_cancel:
				dismiss();
				break;
		}
	}

}
