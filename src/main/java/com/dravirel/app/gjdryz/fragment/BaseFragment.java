/*
 * A base class for the app's fragments. It gets the HTTP helper in onCreate and keeps at most one
 * loading dialog at a time through showLoading and dismissLoading.
 */
package com.dravirel.app.gjdryz.fragment;

import android.support.annotation.NonNull;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dravirel.app.gjdryz.common.HttpHelper;
import com.dravirel.app.gjdryz.dialog.LoadingDialog;
import com.dravirel.app.gjdryz.utils.MHActivityManagerUtil;

public class BaseFragment extends Fragment {

	protected HttpHelper http;

	protected MHActivityManagerUtil activityManager = MHActivityManagerUtil
			.getInstance();


	protected LoadingDialog loadingDialog;

	protected void showLoading(String msg) {
		// Closes any loading dialog still showing before making a new one, so only one belongs to
		// the fragment at a time.
		dismissLoading();
		loadingDialog = new LoadingDialog(getActivity(), msg);
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	protected void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	@Override
	public void onCreate(@NonNull Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses can use http only after this onCreate has run.
		http = HttpHelper.getInstance(getActivity());
	}

}
