/*
 * Handles the reply to the final help submission from WriteVillageActivity. A respcode of 1 saves
 * the user info, confirms with a toast, opens MasterActivity and finishes the form; any other code
 * shows the server's respmessage and leaves the form open for another try. A network failure
 * clears uploadPending and the cached picture paths just as a reply does, and shows a busy toast.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WriteVillageSubmitCallback extends RequestCallBack<String> {
	final WriteVillageActivity activity;

	WriteVillageSubmitCallback(WriteVillageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		activity.uploadPending = false;
		activity.cachedPicPaths.clear();
		activity.hideLoading();
		ToastUtil.show(activity, "服务器繁忙，请稍后再试！");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject jo = new JSONObject(responseInfo.result);
			if (1 == jo.getInt("respcode")) {
				activity.saveUserInfo();
				ToastUtil.show(activity, "发起帮助成功！");
				// The intent is kept in the activity's intent field; finish removes the form from
				// the back stack, so Back from MasterActivity does not return to it.
				activity.intent = new Intent(activity, MasterActivity.class);
				activity.startActivity(activity.intent);
				activity.finish();
			} else {
				ToastUtil.show(activity, jo.getString("respmessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideLoading();
		}
		// Upload flags and cached paths are reset on every outcome, including parse failures.
		// cacheReady stays set (the copy task has ended), so a retry uploads again.
		activity.uploadPending = false;
		activity.cachedPicPaths.clear();
		activity.hideLoading();
	}
}
