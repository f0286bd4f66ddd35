/*
 * Searches help records by keyword and shows them in a pull-to-refresh list backed by helpBeans.
 * The search button stays hidden until the input has text. Tapping it validates the keyword,
 * clears the list, resets page to 1 and posts a request whose reply goes to
 * SearchResponseCallback. A footer pull raises page and posts the same request, reusing the
 * keyword and status of the last search. openDetail and openEvaluation start the detail or
 * evaluation screen for the record at a given position in helpBeans.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.adapter.HelpListAdapter;
import com.dravirel.app.gjdryz.bean.HelpBean;
import com.dravirel.app.gjdryz.common.ToastUtil;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.dravirel.app.gjdryz.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 *
 */
@ContentView(R.layout.activity_search)
public class SearchActivity  extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	@ViewInject(R.id.ptrv_search_content)
	PullToRefreshView pullToRefreshView;
	@ViewInject(R.id.tv_title_content)
	TextView titleView;
	@ViewInject(R.id.et_search)
	EditText searchInput;
	@ViewInject(R.id.lv_search_content)
	ListView listView;
	@ViewInject(R.id.tv_search)
	TextView searchButton;

	private HelpListAdapter adapter;
	private String mobile;
	private Drawable searchIcon;
	private int status = -1; //-1为所有状态
	private String keyword;
	/**
	 * Sent as a string, so each request asks for 10 records.
	 */
	private String pageSize="10";
	/**
	 * 1-based page number; a new search resets it and onLoadMore advances it.
	 */
	int page=1;
	/**
	 * The adapter holds this same list, so it is cleared and filled in place.
	 */
	List<HelpBean> helpBeans;

	@Override
	protected void onCreate(@NonNull Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		titleView.setText("搜索");
		mobile=UserPrefs.getPhone(this);
		// Bounds must be set before setCompoundDrawables, which draws the drawable at its current
		// bounds.
		searchIcon = getResources().getDrawable(R.drawable.common_search);
		searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(),
				searchIcon.getMinimumHeight());
		searchInput.setCompoundDrawables(searchIcon, null,null,null);
		searchButton.setVisibility(View.GONE);

		searchInput.addTextChangedListener(new SearchTextWatcher());

		helpBeans = new ArrayList<HelpBean>();

		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.setRefreshEnabled(false);
		adapter = new HelpListAdapter(helpBeans,this);
		listView.setAdapter(adapter);
		refreshAdapter();
	}

	/**
	 * 检查搜索关键词
	 */
	private boolean checkKeyword() {
		boolean isValid = false;
		// Whitespace-only input counts as empty. Otherwise the trimmed text is stored in keyword,
		// which requestHelpList and later pages reuse.
		if (searchInput.getText() != null
				&& !"".equals(searchInput.getText().toString().trim())) {
			isValid = true;
			keyword = searchInput.getText().toString().trim();
		} else {
			isValid = false;
			ToastUtil.show(this, "请输入搜索内容！");
		}
		return isValid;
	}


	final void finishRefresh() {
		pullToRefreshView.onRefreshComplete();
	}

	/**
	 * 请求求助列表
	 */
	private void requestHelpList(){

		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "yzHelpRecordList");
		params.addBodyParameter("mobile", mobile);
		// Status is sent only when it is 0 or more, so the default -1 leaves it out.
		if(status>=0){
			params.addBodyParameter("status", status+"");
		}
		params.addBodyParameter("keyword", keyword);
		params.addBodyParameter("page", page+"");
		params.addBodyParameter("pageSize", pageSize);
		params.addBodyParameter("wyxqId", UserPrefs.getVillageId(SearchActivity.this));
		// The path is relative to httpClient from BaseActivity; the reply is handled by
		// SearchResponseCallback, which is given this activity.
		httpClient.post("gjdrService/interface",params,new SearchResponseCallback(this));
	}

	@OnClick({R.id.iv_title_back,R.id.tv_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_title_back:
				finish();
				break;
			case R.id.tv_search:
				if(checkKeyword()){
					// Old results are dropped and page reset before the request, so the reply
					// fills a fresh first page.
					showLoading("");
					helpBeans.clear();
					page=1;
					requestHelpList();
				}
				break;
		}
	}

	public void openDetail(int position) {
		// Records whose state is 0 open nothing.
		if(helpBeans.get(position).getState()!=0){
			Intent intent = new Intent(this,HelpDetailsActivity.class);
			intent.putExtra("helpBean",helpBeans.get(position));
			startActivity(intent);
		}
	}

	public void openEvaluation(int position) {
		Intent intent = new Intent(this,EvaluationActivity.class);
		intent.putExtra("helpBean",helpBeans.get(position));
		startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		// page rises before the request, e.g. from 1 to 2 after a search, while keyword stays the
		// last one checkKeyword accepted.
		page++;
		requestHelpList();
	}

	public void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}

	public class SearchTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			// Empty text puts the icon on the left and hides the button; any text moves it to the
			// right and shows the button. A string of spaces counts as text here, though
			// checkKeyword rejects it.
			if("".equals(s.toString())){
				searchInput.setCompoundDrawables(searchIcon, null,null,null);
				searchButton.setVisibility(View.GONE);
			}else{
				searchInput.setCompoundDrawables(null,null,searchIcon,null);
				searchButton.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

	}



}
