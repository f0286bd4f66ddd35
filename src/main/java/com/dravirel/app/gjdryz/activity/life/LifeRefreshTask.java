package com.dravirel.app.gjdryz.activity.life;

import android.os.AsyncTask;

class LifeRefreshTask extends AsyncTask<Void, Void, Void> {
    final LifeServicesListActivity.ListRefreshListener owner;
    LifeRefreshTask(LifeServicesListActivity.ListRefreshListener owner) {
        this.owner=owner;
    }
    /**
     * Runs on the worker thread. The one-second sleep only keeps the refresh indicator showing,
     * and an interrupt is printed and ignored.
     */
    protected Void delay(Void... params) {
        // 模拟一下刷新，一秒后停止刷新
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread. It clears items and resets to page 1, with nothing counted as loaded,
     * before requestList, so the reply fills an empty list. The footer stays only when totalCount
     * is positive.
     */
    protected void refreshList(Void result) {
        owner.activity.list.clear();
        owner.activity.page = 1;
        owner.activity.loadedCount = 0;
        owner.activity.listView.removeFooterView(owner.activity.footerView);
        if (owner.activity.totalCount > 0) {
            owner.activity.listView.addFooterView(owner.activity.footerView);
        }
        owner.activity.requestList();
        owner.activity.adapter.notifyDataSetChanged();
        owner.activity.listView.onRefreshComplete();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return delay(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        refreshList(result);
    }
}
