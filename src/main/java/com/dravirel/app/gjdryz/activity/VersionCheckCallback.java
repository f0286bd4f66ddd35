/*
 * Compares the installed version with the one the server reports and, when the server build is
 * newer, asks MainActivity to show its update dialog. The download address is stored in updateUrl
 * on every respcode-1 reply, whether or not the dialog appears. Network failures and codes other
 * than 1 are passed over without any message.
 */
package com.dravirel.app.gjdryz.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends RequestCallBack<String> {

    final MainActivity activity;

    VersionCheckCallback(MainActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String version = "";
        JSONObject jso = null;
        try {
            jso = new JSONObject(responseInfo.result);
            switch (jso.getInt("respcode")) {
                case 1:
                    jso = new JSONObject(jso.getString("data"));
                    version = jso.getString("versionName");
                    // versionCode arrives as a string and is parsed to an int for the numeric
                    // comparison.
                    int versionCode = Integer.valueOf(jso.getString("versionCode"));
                    activity.updateUrl = jso.getString("path");
                    // Both tests must hold: with local name "1.4" and code 5, a reply of "1.5"
                    // with "6" shows the dialog, while "1.4" with 6, or "1.5" with 5, does not.
                    if (!activity.versionName.equals(version)
                            && activity.versionCode < versionCode) {
                        activity.showUpdateDialog(version);
                    }
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
