/*
 * Fills HelpDetailsActivity from a help-detail response: the JSON "data" object becomes the
 * activity's helpBean, then showState renders it and the inline loading view is hidden. A respcode
 * other than 1 shows respmessage instead, and hideLoading runs after success, server error or
 * malformed JSON.
 */
package com.dravirel.app.gjdryz.activity;

import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.bean.HelpBean;
import com.dravirel.app.gjdryz.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class HelpDetailsCallback extends RequestCallBack<String> {

	final HelpDetailsActivity activity;

	HelpDetailsCallback(HelpDetailsActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		activity.hideLoading();
		ToastUtil.show(activity,
				"服务器繁忙，请稍后再试！");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject jso;
		try {
			jso = new JSONObject(responseInfo.result);
			Gson gson = new Gson();
			// respcode is read as a string, so a numeric 1 and a string "1" in the JSON both match
			// case "1".
			switch (jso.getString("respcode")) {
			case "1":

				activity.helpBean = gson.fromJson(jso.getString("data"), HelpBean.class);
				activity.showState();
				activity.loadingView.setVisibility(View.GONE);

				break;

			default:
				ToastUtil.show(activity, jso.getString("respmessage"));
				break;
			}
			activity.hideLoading();
		} catch (JSONException e) {
			activity.hideLoading();
			e.printStackTrace();
		}
	}

}
