/*
 * Handles the server reply to sending a help request from InitiateHelpActivity. Respcode 1 shows a
 * sent toast, opens MasterActivity and finishes the form; any other code shows the server's
 * respmessage and leaves the form open to try again. A network failure shows a busy message, and
 * each path hides the loading indicator.
 */
package com.dravirel.app.gjdryz.activity;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SendHelpCallback extends RequestCallBack<String> {

    final InitiateHelpActivity activity;

    SendHelpCallback(InitiateHelpActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideLoading();
        ToastUtil.show(activity, "服务器繁忙，请稍后再试！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject jso = new JSONObject(responseInfo.result);
            switch (jso.getInt("respcode")) {
                case 1:
                    ToastUtil.show(activity, "发送成功");
                    activity.pendingIntent = new Intent(
                            activity, MasterActivity.class);
                    activity.startActivity(activity.pendingIntent);
                    // Finishing after startActivity removes the form from the back stack, so Back
                    // from MasterActivity does not return to it.
                    activity.finish();
                    break;
                default:
                    ToastUtil.show(activity, jso.getString("respmessage"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideLoading();
        }
        activity.hideLoading();
    }
}
