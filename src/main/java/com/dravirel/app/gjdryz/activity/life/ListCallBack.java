/*
 * Handles a list-page reply for LifeServicesListActivity. On respcode 1 it parses data into
 * LifeServicesBean items and appends them, or steps the page number back when the page is empty. A
 * failed request, another code or a JSON error instead undoes the page step through pageNotLoaded.
 */
package com.dravirel.app.gjdryz.activity.life;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.bean.LifeServicesBean;
import com.dravirel.app.gjdryz.common.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ListCallBack extends RequestCallBack<String> {
    final LifeServicesListActivity activity;

    ListCallBack(LifeServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        pageNotLoaded();
        activity.hideLoading();
        ToastUtil.show(activity, "服务器繁忙，请稍后再试！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        List<LifeServicesBean> tempList = new ArrayList<>();
        JSONObject object = null;

        try {
            object = new JSONObject(responseInfo.result);
            Gson gson = new Gson();
            if (1 == object.getInt("respcode")) {
                Type listType = new ListTypeToken(this).getType();
                tempList = gson.fromJson(object.getString("data"), listType);
                // totalCount is taken from each successful reply before the items are checked.
                activity.totalCount = object.getInt("totalCount");
                if (tempList.size() <= 0) {
                    // An empty page steps the page back but not below 1: page 3 becomes 2, and
                    // page 1 stays 1.
                    activity.page = activity.page - 1 >= 1 ? activity.page - 1 : 1;
                    if (activity.list.size() > 0) {
                        ToastUtil.show(activity, "已到最后一页");
                    }
                } else {
                    activity.list.addAll(tempList);
                    activity.updateEmptyState();
                }
                activity.adapter.notifyDataSetChanged();
            } else {
                pageNotLoaded();
                ToastUtil.show(activity, object.getString("respmessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            pageNotLoaded();
            activity.hideLoading();
        } finally {
            // The footer comes off after each reply handled here, whatever its outcome.
            activity.listView.removeFooterView(activity.footerView);
        }
        activity.hideLoading();
    }

    /**
     * Takes back what the scroll listener counted for a page that did not arrive, so the next
     * scroll to the end asks for it again.
     */
    private void pageNotLoaded() {
        // Page 1 is never taken back. For example, page 3 with loadedCount 30 and pageSize 10
        // becomes page 2 with loadedCount 20.
        if (activity.page > 1) {
            activity.page--;
            activity.loadedCount -= activity.pageSize;
        }
    }
}
