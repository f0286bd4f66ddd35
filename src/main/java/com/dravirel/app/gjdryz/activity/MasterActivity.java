/*
 * Shows the user's help requests in five pages under a tab strip, with a header for the stored
 * village, phone and room number. onCreate injects the views, and initViews builds five empty
 * InitFragmentBean slots, attaches the pager adapter and tab strip, and loads the user info. The
 * adapter creates each page's MasterFragment lazily and stores it in its slot. When the selected
 * page changes or a new intent arrives, refreshFragments tells every created fragment which page
 * is current. updateCounts takes five counts as strings and shows a badge only for counts above
 * zero.
 */
package com.dravirel.app.gjdryz.activity;

import android.support.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.InitFragmentBean;
import com.dravirel.app.gjdryz.fragment.MasterFragment;
import com.dravirel.app.gjdryz.utils.MHActivityManagerUtil;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.dravirel.app.gjdryz.widget.PagerSlidingTabStrip;
import com.dravirel.app.gjdryz.widget.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_master)
public class MasterActivity extends BaseActivity {

    @ViewInject(R.id.tv_dcl_num)
    TextView pendingCountView;

    @ViewInject(R.id.tv_clz_num)
    TextView handlingCountView;

    @ViewInject(R.id.tv_dpj_num)
    TextView unratedCountView;

    @ViewInject(R.id.tv_ycl_num)
    TextView resolvedCountView;

    @ViewInject(R.id.psts_title)
    PagerSlidingTabStrip tabStrip;

    @ViewInject(R.id.vp_content)
    ViewPagerCompat viewPager;

    @ViewInject(R.id.tv_commit)
    TextView commitButton;

    /**
     * One slot per page. Its size must stay equal to getCount's 5, because getItem indexes it by
     * position.
     */
    private List<InitFragmentBean> fragmentBeans = new ArrayList<InitFragmentBean>();
    /**
     * Reused for each screen launched from the click handler.
     */
    private Intent intent;
    private String village, phone, roomNumber;
    /**
     * Index of the selected page. The page listener updates it, and every created fragment
     * receives it on refresh.
     */
    private int currentPage = 0;

    @ViewInject(R.id.tv_title_content)
    TextView titleView;

    @ViewInject(R.id.iv_title_back)
    ImageView backButton;

    @OnClick({R.id.iv_title_back, R.id.iv_search, R.id.tv_commit, R.id.ll_no_info, R.id.ll_has_info})
    private void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_search:
                intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_commit:
                // 发起求助
                intent = new Intent(this, InitiateHelpActivity.class);
                startActivity(intent);
                break;
        }
    }

    @ViewInject(R.id.ll_has_info)
    LinearLayout hasInfoLayout;

    @ViewInject(R.id.ll_no_info)
    LinearLayout noInfoLayout;

    @ViewInject(R.id.tv_village)
    TextView villageView;

    @ViewInject(R.id.tv_phone)
    TextView phoneView;

    @ViewInject(R.id.iv_search)
    ImageView searchButton;

    @ViewInject(R.id.tv_room_num)
    TextView roomNumView;

    @ViewInject(R.id.tv_qb_num)
    TextView allCountView;

    @SuppressLint("NewApi")
    private void initViews() {
        titleView.setText("我的求助");
        // 初始化界面
        MHActivityManagerUtil.getInstance().addActivity(this);
        // Clearing first keeps the list at exactly five slots if initViews runs again.
        fragmentBeans.clear();
        for (int i = 0; i < 5; i++) {
            InitFragmentBean fragmentBean = new InitFragmentBean();
            fragmentBeans.add(fragmentBean);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        MyOnPageChangeListener onPageChangeListener = new
                MyOnPageChangeListener();
        tabStrip.setOnPageChangeListener(onPageChangeListener);
        // 应该读取个人信息，显示小区名称和个人联系方式，或者显示没有的时候应该显示
        // 请添加个人信息
        loadUserInfo();
    }

    /**
     * Reads the stored profile and toggles the two header layouts. An empty village or an empty
     * phone counts as missing; the room number is not checked.
     */
    private void loadUserInfo() {
        village = UserPrefs.getVillageName(this);
        phone = UserPrefs.getPhone(this);
        roomNumber = UserPrefs.getRoomNum(this);
        if ("".equals(village) || "".equals(phone)) {
            noInfoLayout.setVisibility(View.VISIBLE);
            hasInfoLayout.setVisibility(View.GONE);
        } else {
            noInfoLayout.setVisibility(View.GONE);
            hasInfoLayout.setVisibility(View.VISIBLE);
            // 根据小区和联系电话更新显示内容
            villageView.setText(village);
            phoneView.setText(phone);
            // The room number is shown after its prefix label even when it is empty.
            roomNumView.setText("房号：" + roomNumber);
        }
    }

    /**
     * 当回到Activity时，应该再次读取数据
     */
    private void refreshFragments() {
        // Every created fragment receives currentPage, not only the visible one. Slots that
        // getItem has not filled yet are skipped.
        for (InitFragmentBean fragmentBean : fragmentBeans) {
            if (fragmentBean.getFragment() != null) {
                if (fragmentBean.isNewInstance()) {
                    ((MasterFragment) fragmentBean.getFragment()).onPageSelected(currentPage);
                }
            }
        }
    }

    /**
     * 显示求助条目数量，大于0时显示，为0时隐藏
     */
    public void updateCounts(String allCount,String pendingCount, String handlingCount, String unratedCount, String resolvedCount) {
        // Each count must be a numeric string, because Integer.valueOf throws on null or
        // non-numeric text. Example: "3" shows the badge with 3, while "0" or "-1" hides it.
        if(Integer.valueOf(allCount)>0){
            allCountView.setVisibility(View.VISIBLE);
            allCountView.setText(allCount);
        } else {
            allCountView.setVisibility(View.GONE);
        }
        if (Integer.valueOf(pendingCount) > 0) {
            pendingCountView.setVisibility(View.VISIBLE);
            pendingCountView.setText(pendingCount);
        } else {
            pendingCountView.setVisibility(View.GONE);
        }
        if (Integer.valueOf(handlingCount) > 0) {
            handlingCountView.setVisibility(View.VISIBLE);
            handlingCountView.setText(handlingCount);
        } else {
            handlingCountView.setVisibility(View.GONE);
        }
        if (Integer.valueOf(unratedCount) > 0) {
            unratedCountView.setVisibility(View.VISIBLE);
            unratedCountView.setText(unratedCount);
        } else {
            unratedCountView.setVisibility(View.GONE);
        }
        if (Integer.valueOf(resolvedCount) > 0) {
            resolvedCountView.setVisibility(View.VISIBLE);
            resolvedCountView.setText(resolvedCount);
        } else {
            resolvedCountView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initViews();
    }

    /**
     * 此时需要判断用户信息是否已经更新，并刷新求助列表
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The profile is read again because this instance is reused with a new intent. The
        // fragments are then refreshed for the current page.
        loadUserInfo();
        refreshFragments();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // 如果这个实例还没有初始化，初始化一个，并且传入position数据
            if (!fragmentBeans.get(position).isNewInstance()) {
                fragmentBeans.get(position).setFragment(MasterFragment.newInstance(position));
                fragmentBeans.get(position).setIsNewInstance(true);
            }
            return fragmentBeans.get(position).getFragment();
        }

        @Override
        public int getCount() {
            // Must match the five slots made in initViews.
            return 5;
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // 什么都不做
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 能接受到当前的页面
            currentPage = position;
            refreshFragments();
        }

    }


}
