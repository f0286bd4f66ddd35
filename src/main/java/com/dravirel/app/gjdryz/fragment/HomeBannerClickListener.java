/*
 * Opens the ad web page for a tapped banner slide, taking its title and id from homeFragment.ads.
 */
package com.dravirel.app.gjdryz.fragment;

import com.dravirel.app.gjdryz.activity.AdWebViewActivity;
import com.dravirel.app.gjdryz.widget.banner.listener.OnBannerClickListener;

/**
 * 主页banner点击监听器
 */
class HomeBannerClickListener implements OnBannerClickListener {
    final HomeFragment homeFragment;

    HomeBannerClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        // Banner positions are read as counted from 1, so position 1 reads ads index 0.
        String title = homeFragment.ads.get(position - 1).getTitle();
        // Titles longer than 8 characters are cut: a 10-character title keeps its first 8
        // characters plus "...".
        title = title.length() > 8 ? title.substring(0, 8) + "..." : title;
        String id = homeFragment.ads.get(position - 1).getId();
        AdWebViewActivity.start(homeFragment.activity,
                title, id);
    }
}
