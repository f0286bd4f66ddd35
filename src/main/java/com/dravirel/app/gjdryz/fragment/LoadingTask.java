/*
 * Waits about 1.5 seconds on a background thread, then on the UI thread reloads the home ads and
 * tells the pull-to-refresh list that the refresh is done.
 */
package com.dravirel.app.gjdryz.fragment;

import android.os.AsyncTask;

/**
 * 下拉刷新界面初始化异步任务
 */
class LoadingTask extends AsyncTask<Void, Void, Void> {
    final HomeFragment.HomeRefreshListener refresher;

    LoadingTask(HomeFragment.HomeRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    protected Void doInBackground(Void... param) {
        try {
            // An interrupted sleep is only logged, and the task still returns normally.
            Thread.sleep(1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // 重新获取广告的方法
        refresher.homeFragment.loadAds();
        // 通知UI程序数据加载完成
        refresher.homeFragment.pullListView.onRefreshComplete();
    }
}
