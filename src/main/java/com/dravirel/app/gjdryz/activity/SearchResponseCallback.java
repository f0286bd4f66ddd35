/*
 * Handles the reply to a search page request for SearchActivity. A respcode of 1 parses the data
 * array into HelpBeans and appends them to helpBeans, then refreshes the adapter and ends the
 * refresh. An empty page, another respcode, unparsable JSON or a network failure instead steps
 * activity.page back by one, never below 1, and ends the refresh, so the next pull asks for that
 * page again. The loading indicator is hidden in each of these outcomes.
 */
package com.dravirel.app.gjdryz.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.bean.HelpBean;
import com.dravirel.app.gjdryz.common.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResponseCallback extends RequestCallBack<String> {
	final SearchActivity activity;

	SearchResponseCallback(SearchActivity activity) {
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
		List<HelpBean> pageHelps = new ArrayList<>();
		try {
			JSONObject jo = new JSONObject(responseInfo.result);
			Gson gson = new Gson();
			if (1 == jo.getInt("respcode")) {
				// The type token carries the element type HelpBean, which a plain class literal
				// would lose to erasure.
				Type type = new HelpBeanListTypeToken(this).getType();
				pageHelps = gson.fromJson(jo.getString("data"), type);
				if (pageHelps.size() > 0) {
					activity.helpBeans.addAll(pageHelps);
				} else {
					// With no rows, page 3 becomes 2 and page 1 stays 1; the last-page toast shows
					// only when earlier pages already filled the list.
					activity.page = activity.page - 1 >= 1 ? activity.page - 1 : 1;
					if (activity.helpBeans.size() > 0) {
						ToastUtil.show(activity, "已到最后一页");
					}
				}
				activity.refreshAdapter();
				activity.finishRefresh();
			} else {
				pageNotLoaded();
				ToastUtil.show(activity, jo.getString("respmessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			pageNotLoaded();
			activity.hideLoading();
		}
		activity.hideLoading();
	}

	/**
	 * A page that did not arrive steps page back, as an empty one does, and ends the load-more, so
	 * the next pull asks for the same page again.
	 */
	private void pageNotLoaded() {
		activity.page = activity.page - 1 >= 1 ? activity.page - 1 : 1;
		activity.finishRefresh();
	}
}
