/*
 * Handles the detail reply for PerimeterNavDetailActivity. On respcode 1 Gson maps the data object
 * to a PerimeterNavDetailBean and bindDetail shows it; any other respcode shows the server's
 * respmessage, and a network failure shows a busy toast instead. The loading indicator that
 * requestDetail opened is hidden in each outcome, after bindDetail has finished drawing.
 */
package com.dravirel.app.gjdryz.activity.guide;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.bean.PerimeterNavDetailBean;
import com.dravirel.app.gjdryz.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PerimeterNavDetailCallback extends RequestCallBack<String> {
    final PerimeterNavDetailActivity activity;

    PerimeterNavDetailCallback(PerimeterNavDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideLoading();
        ToastUtil.show(activity, "服务器繁忙，请稍后再试！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jo = new JSONObject(responseInfo.result);
            Gson gson = new Gson();
            if (1 == jo.getInt("respcode")) {
                PerimeterNavDetailBean bean = gson.fromJson(jo.getString("data"), PerimeterNavDetailBean.class);
                activity.bindDetail(bean);
            }else {
                ToastUtil.show(activity, jo.getString("respmessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideLoading();
        }
        // This also runs after the catch, so on a JSON error hideLoading is called twice.
        activity.hideLoading();
    }
}
