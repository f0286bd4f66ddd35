/*
 * Handles each list page reply for PerimeterNavListActivity. On respcode 1 it stores totalCount,
 * parses data into PerimeterNavBeans through PerimeterNavListTypeToken and appends them to items,
 * then refreshes the view; a page with no rows steps page back by one. Another respcode,
 * unparsable JSON or a network failure undo the scroll listener's counting through pageNotLoaded,
 * and the error code and network cases also show a toast.
 */
package com.dravirel.app.gjdryz.activity.guide;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.bean.PerimeterNavBean;
import com.dravirel.app.gjdryz.common.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PerimeterNavListCallback extends RequestCallBack<String> {
	final PerimeterNavListActivity activity;

	PerimeterNavListCallback(PerimeterNavListActivity activity) {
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
		List<PerimeterNavBean> pageItems = new ArrayList<>();
		try {
			JSONObject jo = new JSONObject(responseInfo.result);
			Gson gson = new Gson();
			if (1 == jo.getInt("respcode")) {
				Type type = new PerimeterNavListTypeToken(this).getType();
				pageItems = gson.fromJson(jo.getString("data"), type);
				// totalCount is stored before the rows are checked, so the scroll listener's next
				// decision uses the newest total.
				activity.totalCount = jo.getInt("totalCount");
				if (pageItems.size() > 0) {
					activity.items.addAll(pageItems);
					activity.refreshView();
				} else {
					// A page with no rows: page 4 becomes 3, so the next scroll asks for page 4
					// again, while loadedCount keeps its count.
					activity.page = activity.page - 1 >= 1 ? activity.page - 1 : 1;
					if (activity.items.size() > 0) {
						ToastUtil.show(activity, "已到最后一页");
					}
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				pageNotLoaded();
				ToastUtil.show(activity, jo.getString("respmessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			pageNotLoaded();
			activity.hideLoading();
		} finally {
			// The loading footer is removed after any parsed reply, whether or not the page held
			// rows.
			activity.listView.removeFooterView(activity.footerView);
		}
		activity.hideLoading();
	}

	/**
	 * Takes back what the scroll listener counted for a page that did not arrive, so the next
	 * scroll to the end asks for it again.
	 */
	private void pageNotLoaded() {
		// Example: a failed page 2 leaves page 1 and loadedCount 10 (20 minus 10); the next scroll
		// brings them back to 2 and 20.
		if (activity.page > 1) {
			activity.page--;
			activity.loadedCount -= activity.pageSize;
		}
	}
}
