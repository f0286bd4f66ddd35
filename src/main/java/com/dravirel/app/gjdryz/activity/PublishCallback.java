/*
 * Handles the image-upload reply for InitiateHelpActivity: on success it adds the returned image
 * URLs to imageUrls and then calls submitHelp, so the help request is sent only after the upload.
 */
package com.dravirel.app.gjdryz.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.common.ToastUtil;

import java.util.Arrays;

class PublishCallback extends RequestCallBack<String> {

    final InitiateHelpActivity activity;

    PublishCallback(InitiateHelpActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.show(activity,
                "服务器繁忙，请稍后再试！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String resultString = responseInfo.result;
        // The body is plain text, not JSON: a status, "###", then URLs joined by "#*#";
        // "1###a.jpg#*#b.jpg" adds a.jpg and b.jpg.
        if ("1".equals(resultString.split("###")[0])) {
            activity.imageUrls.addAll(Arrays.asList(resultString.split("###")[1].split("#\\*#")));
            activity.submitHelp();
        } else {
            ToastUtil.show(activity, "发起帮助失败，请重新尝试！");
        }
    }

}
