/*
 * Reacts to the result of posting an evaluation for EvaluationActivity. Respcode 1 shows a success
 * toast and calls goToMaster, any other code or an unparsable body passes without a message, and
 * each reply or failure ends with hideLoading.
 */
package com.dravirel.app.gjdryz.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluationCallback extends RequestCallBack<String> {

	final EvaluationActivity activity;

	EvaluationCallback(EvaluationActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideLoading();
		ToastUtil.show(activity, "服务器繁忙，请稍后再试！");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		JSONObject jso;
		try {
			jso = new JSONObject(responseInfo.result);
			switch (jso.getInt("respcode")) {
			case 1:
				ToastUtil.show(activity, "发表评价成功！");
				activity.goToMaster();
				break;
			// Code 2 and every other code give the user no feedback beyond the hidden loading
			// indicator.
			case 2:
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.hideLoading();
		}
		activity.hideLoading();
	}

}
