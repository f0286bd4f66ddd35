/*
 * Handles the compound-list reply for VillageDialog. With respcode 1, Gson parses the data array
 * into the dialog's villages list and the adapter is refreshed. Otherwise the server's message is
 * toasted, and a failed request toasts a busy notice instead. Both the failure path and the normal
 * end of the success path close the loading dialog.
 */
package com.dravirel.app.gjdryz.dialog;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.bean.VillageBean;
import com.dravirel.app.gjdryz.common.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class VillageListCallBack extends RequestCallBack<String> {

    final VillageDialog dialog;

    VillageListCallBack(VillageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        dialog.dismissLoading();
        ToastUtil.show(dialog.context, "服务器繁忙，请稍后再试！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            List<VillageBean> beans = new ArrayList<>();
            JSONObject object = new JSONObject(responseInfo.result);
            Gson gson = new Gson();
            if (1 == object.getInt("respcode")) {
                // Subclassing TypeToken keeps the generic ArrayList<VillageBean> type at runtime,
                // so Gson builds VillageBean elements.
                Type type = new VillageListTypeToken(this).getType();
                beans = gson.fromJson(object.getString("data"), type);
                // Refills the list in place, keeping the same object that initViews passed to the
                // adapter.
                dialog.villages.clear();
                dialog.villages.addAll(beans);
                dialog.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(dialog.context, object.getString("respmessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismissLoading();
        }
        dialog.dismissLoading();
    }
}
