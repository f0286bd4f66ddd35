/*
 * Opens WebViewActivity with a title chosen by which of the four home tiles was tapped.
 */
package com.dravirel.app.gjdryz.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.WebViewActivity;

/**
 * 主页的监听器-监听四个主要模块的点击
 */
class HomeItemClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeItemClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String title = "";
        // The cases fall through. The first matching case sets the title and the later ones keep
        // it because it is no longer empty, so all four reach the same start call. A tap on
        // ll_notice, for example, sets 物业通知 and then skips the ll_wiki title.
        switch (view.getId()) {
            case R.id.ll_services_order:
                title = "服务预约";
            case R.id.ll_hot_activity:
                if (TextUtils.isEmpty(title)) title = "热门活动";
            case R.id.ll_notice:
                if (TextUtils.isEmpty(title)) title = "物业通知";
            case R.id.ll_wiki:
                if (TextUtils.isEmpty(title)) title = "常见问题";
                WebViewActivity.start(homeFragment.activity, title, 1);
                break;
        }
    }
}
