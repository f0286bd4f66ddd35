/*
 * A progress dialog that swaps its standard content for a custom loading layout. onCreate inflates
 * the layout from the context given to the constructor and shows the supplied message in it. The
 * dialog ignores taps outside it, while callers decide whether back cancels it.
 */
package com.dravirel.app.gjdryz.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravirel.app.gjdryz.R;

public class LoadingDialog extends ProgressDialog {

	private Context context;
	/** 消息 **/
	private String message;

	public LoadingDialog(Context context, String message) {
		super(context, R.style.Theme_dialog);
		this.context = context;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.item_loading_dialog, null);
		TextView messageView = view.findViewById(R.id.tv_msg);
		// A null or empty message keeps the text the layout itself gives the message view.
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
		setCanceledOnTouchOutside(false);
		setContentView(view);
	}

}
