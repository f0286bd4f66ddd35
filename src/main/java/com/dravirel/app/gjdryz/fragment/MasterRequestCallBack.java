/*
 * Handles one page of the help list for MasterFragment. On respcode 1 it appends the page, or
 * replaces the list for page 1, refreshes the list view, copies the five status counts into the
 * fragment and pushes them to the activity. An empty page, a failure or a respcode other than 1
 * steps page back by one, never below 1, and ends the refresh. dismissLoading is called on
 * success, on failure and on JSON errors alike.
 */
package com.dravirel.app.gjdryz.fragment;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.bean.HelpBean;
import com.dravirel.app.gjdryz.common.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求成功数据显示更新界面
 */
class MasterRequestCallBack extends RequestCallBack<String> {
    final MasterFragment masterFragment;

    MasterRequestCallBack(MasterFragment fragment) {
        masterFragment = fragment;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        pageNotLoaded();
        masterFragment.dismissLoading();
        ToastUtil.show(masterFragment.getActivity(), "服务器繁忙，请稍后再试！");

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            JSONObject object = new JSONObject(responseInfo.result);
            Gson gson = new Gson();
            if (1 == object.getInt("respcode")) {
                //如果服务器成功返回数据
                // 1.创建TypeToken的子类
                // 2.调用gson的fromjson();
                // 3.传入json, type
                Type type = new HelpListTypeToken(this).getType();
                List<HelpBean> pageHelps = gson.fromJson(object.getString("data"),
                        type);
                // For example, an empty page 3 sets page to 2, and an empty page 1 keeps it at 1.
                // The last-page toast shows only when earlier items are already listed, so an
                // empty first load stays silent.
                if (pageHelps.size() <= 0) {
                    masterFragment.page = masterFragment.page - 1 >= 1 ? masterFragment.page - 1 : 1;
                    if (masterFragment.helps.size() > 0) {
                        ToastUtil.show(masterFragment.getActivity(), "已到最后一页");
                    }
                } else {
                    // Page 1 replaces the list: a page reached by a tab tap asks it twice.
                    if (masterFragment.page == 1) masterFragment.helps.clear();
                    masterFragment.helps.addAll(pageHelps);
                }
                masterFragment.refreshList();
                //各状态的帮忙数量
                masterFragment.allCount = object.getString("allCount");
                masterFragment.pendingCount = object.getString("waitDoCount");
                masterFragment.unratedCount = object.getString("waitCommentCount");
                masterFragment.resolvedCount = object.getString("doedCount");
                masterFragment.handlingCount = object.getString("chulizhongCount");
                //更新显示帮忙数量
                masterFragment.activity.updateCounts(masterFragment.allCount, masterFragment.pendingCount, masterFragment.handlingCount,
                        masterFragment.unratedCount, masterFragment.resolvedCount);
                // 通知UI程序数据加载完成
                masterFragment.finishRefresh();
            } else {
                // Any respcode other than 1 shows respmessage and leaves the list and the counts
                // unchanged.
                pageNotLoaded();
                ToastUtil.show(masterFragment.getActivity(), object.getString("respmessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            pageNotLoaded();
            masterFragment.dismissLoading();
        }
        masterFragment.dismissLoading();
    }

    /**
     * A page that did not arrive steps page back, as an empty one does, and ends the load-more, so
     * the next pull asks for the same page again.
     */
    private void pageNotLoaded() {
        masterFragment.page = masterFragment.page - 1 >= 1 ? masterFragment.page - 1 : 1;
        masterFragment.finishRefresh();
    }
}
