/*
 * Handles the reply that carries a page's HTML for WebViewActivity: on respcode 1 it stores
 * data.content in htmlContent and has the activity render it with loadHtml; any other respcode
 * shows the server's respmessage, and a network failure shows a busy toast. The loading indicator
 * is hidden after each of these outcomes.
 */
package com.dravirel.app.gjdryz.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WebViewResponseCallback extends RequestCallBack<String> {
	final WebViewActivity activity;

	WebViewResponseCallback(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		activity.hideLoading();
		ToastUtil.show(activity, "服务器繁忙，请稍后再试！");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			JSONObject jo = new JSONObject(responseInfo.result);
			if (1 == jo.getInt("respcode")) {
				JSONObject data = jo.getJSONObject("data");
				activity.htmlContent = data.optString("content");
				activity.loadHtml();
			} else {
				ToastUtil.show(activity, jo.getString("respmessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideLoading();
		}
		activity.hideLoading();
	}
}
