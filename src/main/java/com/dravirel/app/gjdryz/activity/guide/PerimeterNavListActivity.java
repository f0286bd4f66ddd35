/*
 * Lists nearby places of one type for the user's village, one page at a time. initViews sets up
 * the list with a loading footer and requests page 1; PerimeterNavListCallback appends each
 * arriving page to items, and PerimeterNavScrollListener asks for the next page when the list has
 * been scrolled to its end and comes to rest. page, loadedCount, totalCount and loading are shared
 * with those two classes, and together they decide whether another page is fetched.
 */
package com.dravirel.app.gjdryz.activity.guide;

import android.support.annotation.NonNull;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.BaseActivity;
import com.dravirel.app.gjdryz.adapter.PerimeterNavAdapter;
import com.dravirel.app.gjdryz.bean.PerimeterNavBean;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.dravirel.app.gjdryz.widget.PullListView;

import java.util.ArrayList;

@ContentView(R.layout.activity_life_services_list)
public class PerimeterNavListActivity extends BaseActivity {

	public static final String EXTRA_NAME = "name", EXTRA_ID = "id";

	@ViewInject(R.id.tv_title_content) TextView titleText;
	@ViewInject(R.id.plistview) PullListView listView;
	@ViewInject(R.id.ll_no_content) LinearLayout emptyView;

	PerimeterNavAdapter adapter;
	ArrayList<PerimeterNavBean> items;
	View footerView;

	/**
	 * Set by the scroll listener when the last row comes into view, and cleared once scrolling
	 * comes to rest.
	 */
	boolean loading = false;
	/**
	 * loadedCount counts rows requested so far in steps of pageSize; totalCount is the server's
	 * total, stored by each successful reply.
	 */
	int loadedCount = 0, totalCount;

	int page = 1, pageSize = 10;
	private String name;
	private int typeId;

	AbsListView.OnScrollListener scrollListener = new PerimeterNavScrollListener(this);

	private void initViews() {
		showLoading("正在加载");
		typeId = getIntent().getIntExtra(EXTRA_ID, 0);
		name = getIntent().getStringExtra(EXTRA_NAME);
		titleText.setText(name);

		items = new ArrayList<>();
		adapter = new PerimeterNavAdapter(items, this);
		listView.setAdapter(adapter);
		// The footer shows that more may come; the list callback removes it after each parsed
		// reply.
		footerView = getLayoutInflater().inflate(R.layout.load, null);
		listView.addFooterView(footerView);
		listView.setOnScrollListener(scrollListener);
		// items is still empty here, so the empty view shows and page 1 is always requested.
		refreshView();
		if (items.size() <= 0) {
			loadPage();
		}
	}

	final void refreshView() {
		if (items.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Requests the current page, so callers set page first; the village id comes from stored user
	 * preferences.
	 */
	final void loadPage(){
		String villageId = UserPrefs.getVillageId(this);

		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "getTzbdhList");
		params.addBodyParameter("tzbdhTypeId", typeId+"");
		params.addBodyParameter("wyxqId", villageId);
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("pageSize", pageSize + "");

		// Only this query string goes out with the GET; for type 3 on page 2 it ends in
		// tzbdhTypeId=3, the village id, page=2 and pageSize=10.
		String url = "gjdrService/interface?method=getTzbdhList&tzbdhTypeId="+typeId+"&wyxqId="+villageId+"&page="+page+"&pageSize="+pageSize;
		httpClient.get(url, new PerimeterNavListCallback(this));
	}

	/**
	 * Pull-to-refresh handler; the scroll listener installs a new one on every scroll event.
	 */
	class ListRefreshListener implements PullListView.OnRefreshListener {
		final PerimeterNavListActivity activity = PerimeterNavListActivity.this;

		@Override
		public void onRefresh() {
			new GuideRefreshTask(this).execute();
		}
	}

	@OnClick({R.id.iv_title_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(@NonNull Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);

		initViews();
	}


}
