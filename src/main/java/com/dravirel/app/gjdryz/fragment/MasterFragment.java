/*
 * One tab of the help-request list. newInstance stores the tab index in the arguments. initData
 * maps that index to a server status filter and an empty-state message, binds the adapter, and
 * fetches page 1 when no rows are held. loadHelps posts a paged request and hands the reply to
 * MasterRequestCallBack. onLoadMore asks for the next page, and onPageSelected starts again from
 * page 1 when this tab is selected.
 */
package com.dravirel.app.gjdryz.fragment;

import android.support.annotation.NonNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.EvaluationActivity;
import com.dravirel.app.gjdryz.activity.HelpDetailsActivity;
import com.dravirel.app.gjdryz.activity.MasterActivity;
import com.dravirel.app.gjdryz.adapter.HelpOrderAdapter;
import com.dravirel.app.gjdryz.bean.HelpBean;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.dravirel.app.gjdryz.widget.PullToRefreshView;
import com.dravirel.app.gjdryz.widget.PullToRefreshView.OnFooterRefreshListener;
import com.dravirel.app.gjdryz.widget.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/** 师傅接单 **/
public class MasterFragment extends BaseFragment
        implements OnHeaderRefreshListener, OnFooterRefreshListener {

    @ViewInject(R.id.ptrv_content)
    PullToRefreshView refreshView;
    @ViewInject(R.id.lv_content)
    ListView listView;
    @ViewInject(R.id.ll_no_content)
    LinearLayout emptyLayout;
    @ViewInject(R.id.textView1)
    TextView emptyText;
    private int tabIndex;
    List<HelpBean> helps;
    private HelpOrderAdapter adapter;
    private String mobile;
    private int status;
    MasterActivity activity;
    String allCount;
    String pendingCount;
    String handlingCount;
    String unratedCount;
    String resolvedCount;
    private String emptyMessage;

    /**
     * 获取Fragment实例
     *
     * @param index
     * @return Fragment
     */
    public static MasterFragment newInstance(int index) {
        MasterFragment fragment = new MasterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        tabIndex = getArguments().getInt("index");
        // The list survives re-creation of the view; when it still holds rows, no request is sent
        // below.
        if (helps == null) {
            helps = new ArrayList<>();
        }
        activity = (MasterActivity) getActivity();
        mobile = UserPrefs.getPhone(getActivity());
        // Tab order differs from status order: tab 1 (处理中) asks for status 3 and tab 3 (待评价) for
        // status 1. Tab 4 uses -1, which loadHelps turns into no status filter. An index outside
        // 0..4 leaves status at 0 and no empty message.
        switch (tabIndex) {
            case 0://待接
                status = 0;
                emptyMessage = "您没有待处理的帮助";
                break;
            case 1://处理中
                status = 3;
                emptyMessage = "您没有处理中的帮助";
                break;
            case 2://已完成
                status = 2;
                emptyMessage = "您没有已处理的帮助";
                break;
            case 3://待评价
                status = 1;
                emptyMessage = "您没有待评价的帮助";
                break;
            case 4://发起的
                status = -1;
                emptyMessage = "还没发起过帮助哦！";
                break;
        }
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // Pull-down refresh is turned off; new rows come from onLoadMore and onPageSelected.
        refreshView.setRefreshEnabled(false);
        adapter = new HelpOrderAdapter(this, helps);
        listView.setAdapter(adapter);
        // Shows the empty state or the list for what is held now, before any request returns.
        refreshList();
        if (helps.size() <= 0) loadHelps();
    }

    final void refreshList() {
        // Switches between the list and the message chosen in initData. The adapter is notified in
        // both cases, so an emptied list is drawn too.
        if (helps.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText(emptyMessage);
        }
        adapter.notifyDataSetChanged();
    }

    final void finishRefresh() {
        refreshView.onRefreshComplete();
    }

    private void loadHelps() {
        showLoading("正在加载");
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "yzHelpRecordList");
        params.addBodyParameter("mobile", UserPrefs.getPhone(getActivity()));
        // A negative status (tab 4) sends no status parameter at all.
        if (status >= 0) {
            params.addBodyParameter("status", "" + status);
        }
        // page starts at 1, and onLoadMore raises it before calling, so the second request asks
        // for page 2 with 10 rows per page.
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("pageSize", pageSize);
        params.addBodyParameter("wyxqId", UserPrefs.getVillageId(getActivity()));
        http.post("gjdrService/interface", params,
                new MasterRequestCallBack(this));
    }

    int page = 1;
    private String pageSize = "10";

    @Override
    public void onLoadMore(PullToRefreshView view) {
        page++;
        loadHelps();
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
    }

    public void openHelpDetail(int position) {
        // Rows in state 0 (待接单) do not open; any other state opens the details screen with the
        // bean passed as an extra.
        if (helps.get(position).getState() != 0) {//不为待接单
            Intent i = new Intent(getActivity(), HelpDetailsActivity.class);
            i.putExtra("helpBean", helps.get(position));
            startActivity(i);
        }
    }

    public void openEvaluation(int position) {
        Intent i = new Intent(getActivity(), EvaluationActivity.class);
        i.putExtra("helpBean", helps.get(position));
        startActivity(i);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater,
                             @NonNull ViewGroup container, @NonNull Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_master, container, false);
        ViewUtils.inject(this, v);
        return v;
    }

    public void onPageSelected(int position) {
        // Only the tab that became visible reloads. It resets to page 1 and clears the list first,
        // so rows from earlier pages do not remain.
        if (position == tabIndex) {
            page = 1;
            helps.clear();
            loadHelps();
        }
    }
}
