/*
 * The home screen: a pull-to-refresh list whose visible content is an inflated header with an ad
 * banner, four shortcut tiles and a service grid. The title shows the selected compound's name.
 * onActivityCreated builds the header, opens the VillageDialog when no compound id is stored, then
 * loads the title, the ads and the grid. Picking a compound stores its id and name, updates the
 * title and reloads the ads. The banner auto-plays between onStart and onStop.
 */
package com.dravirel.app.gjdryz.fragment;

import android.support.annotation.NonNull;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.MainActivity;
import com.dravirel.app.gjdryz.adapter.HomeAdapter;
import com.dravirel.app.gjdryz.bean.AdBean;
import com.dravirel.app.gjdryz.common.HttpHelper;
import com.dravirel.app.gjdryz.dialog.VillageDialog;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.dravirel.app.gjdryz.widget.MyGridView;
import com.dravirel.app.gjdryz.widget.PullListView;
import com.dravirel.app.gjdryz.widget.banner.Banner;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    public static final int FIRST_PAGE = 1;
    @ViewInject(R.id.pListView)
    PullListView pullListView;
    @ViewInject(R.id.tv_title_content)
    TextView titleView;
    /**
     * 服务订单
     **/
    LinearLayout servicesOrderLayout;
    /**
     * 热门活动
     **/
    LinearLayout hotActivityLayout;
    /**
     * 公告
     **/
    LinearLayout noticeLayout;
    /**
     * 百科
     **/
    LinearLayout wikiLayout;
    MyGridView serviceGrid;
    View headerView;
    LayoutInflater inflater;
    Activity activity;
    private String villageId;//小区id
    private HomeAdapter serviceAdapter;//服务类型列表
    Banner banner;
    private VillageDialog villageDialog;
    /**
     * initServices replaces this with the stored name before the title is set.
     */
    private String villageName = "东和春天";//默认小区名
    ArrayList<AdBean> ads = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ViewUtils.inject(this, v);
        return v;
    }

    @OnClick(R.id.tv_title_content)
    private void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_content:
                showVillageDialog();
                break;
        }
    }

    private void initHeader() {
        headerView = inflater.inflate(R.layout.fragment_home_main, null);
        pullListView.addHeaderView(headerView);
        // A list shows its headers only once it has an adapter; the home list has no rows of its own.
        pullListView.setAdapter(null);
        // Replaces any earlier refresh listener with HomeRefreshListener, whose refresh starts a
        // LoadingTask.
        pullListView.setOnRefreshListener(null);
        pullListView.setOnRefreshListener(new HomeRefreshListener(), true);
    }

    private void initViews() {
        // setOnBannerClickListener returns the banner, so the lookup, cast and listener
        // registration happen in one step.
        banner = ((Banner) headerView.findViewById(R.id.banner)).setOnBannerClickListener(new HomeBannerClickListener(this));

        servicesOrderLayout = headerView.findViewById(R.id.ll_services_order);
        hotActivityLayout = headerView.findViewById(R.id.ll_hot_activity);
        noticeLayout = headerView.findViewById(R.id.ll_notice);
        wikiLayout = headerView.findViewById(R.id.ll_wiki);
        servicesOrderLayout.setOnClickListener(clickListener);
        hotActivityLayout.setOnClickListener(clickListener);
        noticeLayout.setOnClickListener(clickListener);
        wikiLayout.setOnClickListener(clickListener);
        // All four tiles share clickListener, which is created with the fragment and so already
        // exists here.
        serviceGrid = headerView.findViewById(R.id.gv_home_content);

    }

    /**
     * 设置服务
     */
    private void initServices() {
        /** 设置小区名 **/
        villageName = UserPrefs.getVillageName(activity);
        titleView.setText(villageName);
        // Ads are requested for the compound id stored right now; if the picker is still open, a
        // later pick calls loadAds again with the new id.
        loadAds();
        serviceAdapter = new HomeAdapter(activity);
        serviceGrid.setAdapter(serviceAdapter);

    }

    /**
     * 检查小区信息，如果不存在显示对话框
     */
    private void checkVillage() {
        /** 选择小区 **/
        villageId = UserPrefs.getVillageId(activity);
        // A null or empty id means no compound has been chosen yet.
        if (TextUtils.isEmpty(villageId) || "".equals(villageId)) {
            /** 显示对话框 **/
            showVillageDialog();
        }
    }

    OnClickListener clickListener = new HomeItemClickListener(this);

    /**
     * 显示小区对话框
     */
    private void showVillageDialog() {
        // The hosting activity must be a MainActivity. Each call makes a new dialog and replaces
        // the reference held in villageDialog.
        FragmentTransaction transaction = ((MainActivity) activity).getContentFragmentManager().beginTransaction();
        villageDialog = new VillageDialog(activity);
        villageDialog.setListener(new VillageSelectHandler());
        villageDialog.show(transaction, "VillageDialog");
    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity must be set first because every init step reads it. initViews needs the header
        // that initHeader inflates, and initServices fills views that initViews looked up.
        activity = getActivity();
        initHeader();
        initViews();
        checkVillage();
        initServices();
    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is assigned in initViews, which runs in onActivityCreated before onStart.
        banner.startAutoPlay();
    }

    public void loadAds() {
        String villageId = UserPrefs.getVillageId(activity);
        // Reads the id from UserPrefs rather than from the villageId field, so it must run after a
        // new id has been saved.
        HttpHelper.getInstance(activity).get("gjdrService/interface?method=getAdvertList&wyxqId=" + villageId, new AdRequestCallBack(this));

    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    public class VillageSelectHandler implements VillageDialog.VillageSelectListener {

        @Override
        public void onVillageSelected(int position) {
            // position indexes the dialog's villages list. The id and name are saved before
            // loadAds so the new request uses this compound.
            villageId = villageDialog.getVillages().get(position).getId();
            villageName = villageDialog.getVillages().get(position).getVillageName();
            titleView.setText(villageName);
            UserPrefs.setVillageId(activity, villageId);
            UserPrefs.setVillageName(activity, villageName);
            loadAds();

            villageDialog.dismiss();
        }

        @Override
        public void onDismiss() {
            // Reached from the picker's back handling, which calls it only when a compound id is
            // already stored.
            villageDialog.dismiss();
        }
    }

    class HomeRefreshListener implements PullListView.OnRefreshListener {
        final HomeFragment homeFragment = HomeFragment.this;

        private HomeRefreshListener() {
        }

        @Override
        public void onRefresh() {
            new LoadingTask(this).execute();
        }


    }

}
