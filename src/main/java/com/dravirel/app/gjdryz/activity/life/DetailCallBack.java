/*
 * Handles the reply to the detail request that LifeServicesDetailActivity sends. A reply with
 * respcode 1 has its data field parsed by Gson into a LifeServicesDetailBean and handed to
 * showDetail. Any other code shows the server's respmessage as a toast, and a failed request shows
 * a busy message.
 */
package com.dravirel.app.gjdryz.activity.life;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.bean.LifeServicesDetailBean;
import com.dravirel.app.gjdryz.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DetailCallBack extends RequestCallBack<String> {
    final LifeServicesDetailActivity activity;

   DetailCallBack(LifeServicesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideLoading();
        ToastUtil.show(activity, "服务器繁忙，请稍后再试！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        JSONObject object = null;

        try {
            object = new JSONObject(responseInfo.result);
            Gson gson = new Gson();
            if (1 == object.getInt("respcode")) {
                LifeServicesDetailBean bean = gson.fromJson(object
                        .getString("data"), LifeServicesDetailBean.class);
                activity.showDetail(bean);
            } else {
                ToastUtil.show(activity, object.getString("respmessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideLoading();
        }
        // Runs after both the success branch and the JSON error branch, so the indicator shown by
        // requestDetail is hidden.
        activity.hideLoading();
    }
}
