/*
 * Handles the reply to an ad-content request for AdWebViewActivity. When respcode is 1, the JSON
 * "data" becomes an AdBean, a link or an HTML body is stored on the activity, and loadContent is
 * called. Other codes show the server's respmessage, and a network failure shows a busy message.
 * The loading indicator is hidden after every reply.
 */
package com.dravirel.app.gjdryz.activity;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.bean.AdBean;
import com.dravirel.app.gjdryz.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AdInfoCallback extends RequestCallBack<String> {

	final AdWebViewActivity activity;

	AdInfoCallback(AdWebViewActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading();
		ToastUtil.show(activity.getApplicationContext(),
				"服务器繁忙，请稍后再试！");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			if (TextUtils.isEmpty(responseInfo.result) || "".equals(responseInfo.result)) {
				return;
			}
			AdBean adBean = new AdBean();
			JSONObject jso = new JSONObject(responseInfo.result);
			Log.i("result", "++" + responseInfo.result);
			Gson gson = new Gson();
			switch (jso.getInt("respcode")) {
			case 1:
				adBean = gson.fromJson(jso.getString("data"), AdBean.class);
				// Type "2" fills contentUrl and "1" fills htmlContent; any other type fills
				// neither, yet loadContent still runs with what the activity already holds.
				if (adBean.getType().equals("2")) {// 链接
					activity.contentUrl = adBean.getLinkaddress();
				} else if (adBean.getType().equals("1")) {
					activity.htmlContent = adBean.getDescription();
				}
				activity.loadContent();
				break;
			default:
				ToastUtil.show(activity.getApplicationContext(),
						jso.getString("respmessage"));
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideLoading();
		}
		activity.hideLoading();
	}
}
