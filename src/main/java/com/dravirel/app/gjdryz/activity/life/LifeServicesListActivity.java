/*
 * Shows a paged list of life services of one type for the user's village. initView builds an empty
 * list behind the adapter and requests page 1, and ListCallBack appends each page of the reply.
 * ListScrollListener asks for the next page when the list stops at its last row. A pull at the top
 * runs LifeRefreshTask, which clears the list and starts again from page 1. page, loadedCount,
 * totalCount and loading are package fields shared with those classes.
 */
package com.dravirel.app.gjdryz.activity.life;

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
import com.dravirel.app.gjdryz.adapter.LifeServicesAdapter;
import com.dravirel.app.gjdryz.bean.LifeServicesBean;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.dravirel.app.gjdryz.widget.PullListView;

import java.util.ArrayList;

@ContentView(R.layout.activity_life_services_list)
public class LifeServicesListActivity extends BaseActivity {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ID = "id";
    @ViewInject(R.id.tv_title_content)
    TextView titleContent;
    @ViewInject(R.id.plistview)
    PullListView listView;
    @ViewInject(R.id.ll_no_content)
    LinearLayout emptyView;
    LifeServicesAdapter adapter;
    ArrayList<LifeServicesBean> list;
    /**
     * Set by ListScrollListener when the last row is visible, and cleared once the scroll comes to
     * rest.
     */
    boolean loading = false;
    /**
     * Total item count from the last successful reply; zero until one arrives.
     */
    int totalCount;
    /**
     * Items counted as requested so far. The scroll listener advances it before the reply comes,
     * and ListCallBack takes it back when a page fails.
     */
    int loadedCount = 0;
    int page = 1;
    int pageSize = 10;
    private int typeId;
    private String typeName;
    View footerView;

    AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

    private void initView() {
        showLoading("正在加载");
        // With no id extra the type defaults to 0.
        typeId = getIntent().getIntExtra(EXTRA_ID, 0);
        typeName = getIntent().getStringExtra(EXTRA_NAME);
        titleContent.setText(typeName);
        list = new ArrayList<>();
        adapter = new LifeServicesAdapter(list, this);
        listView.setAdapter(adapter);
        footerView = getLayoutInflater().inflate(R.layout.load, null);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(scrollListener);
        // The list is still empty here, so the empty view shows and the list view stays hidden
        // until ListCallBack adds a non-empty page.
        updateEmptyState();
        if (list.size() <= 0) {
            requestList();
        }
    }

    @OnClick(R.id.iv_title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    final void updateEmptyState() {
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    class ListRefreshListener implements PullListView.OnRefreshListener {
        /**
         * Captures the outer activity so LifeRefreshTask can reset its fields.
         */
        final LifeServicesListActivity activity = LifeServicesListActivity.this;

        @Override
        public void onRefresh() {

            new LifeRefreshTask(this).execute();
        }
    }


    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initView();
    }

    /**
     * Each call asks for the current page. For example, page 2 with pageSize 10 ends the query
     * with &page=2&pageSize=10.
     */
    final void requestList() {
        String villageId = UserPrefs.getVillageId(this);
        RequestParams params = new RequestParams();
        String url = "gjdrService/interface?method=getTshfwList&tshfwTypeId=";
        params.addBodyParameter("method", "getTshfwList");
        params.addBodyParameter("tshfwTypeId", typeId + "");
        params.addBodyParameter("wyxqId", villageId);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pageSize", "" + pageSize);
        httpClient.get(url + typeId + "&wyxqId=" + villageId + "&page=" + page + "&pageSize=" + pageSize, new ListCallBack(this));
    }
}
