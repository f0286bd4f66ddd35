/*
 * Common base for the app's screens: onCreate fetches the shared HttpHelper, registers the
 * activity with MHActivityManagerUtil and keeps the application object, while showLoading and
 * hideLoading keep at most one LoadingDialog per activity.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dravirel.app.gjdryz.MyApplication;
import com.dravirel.app.gjdryz.common.HttpHelper;
import com.dravirel.app.gjdryz.dialog.LoadingDialog;
import com.dravirel.app.gjdryz.utils.MHActivityManagerUtil;

@SuppressLint("NewApi")
public class BaseActivity extends FragmentActivity {
    protected MHActivityManagerUtil activityManager = MHActivityManagerUtil
            .getInstance();
    protected MyApplication app;

    protected HttpHelper httpClient;

    protected LoadingDialog loadingDialog;

    protected void showLoading(String msg) {
        // Dismissing first means a second showLoading replaces the open dialog instead of stacking
        // another.
        hideLoading();
        loadingDialog = new LoadingDialog(this, msg);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // httpClient and app stay null until this runs, so subclasses must call super.onCreate
        // before sending any request.
        httpClient = HttpHelper.getInstance(this);
        activityManager.addActivity(this);
        app = (MyApplication) getApplication();
    }

}
