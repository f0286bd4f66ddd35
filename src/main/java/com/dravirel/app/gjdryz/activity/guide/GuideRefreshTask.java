package com.dravirel.app.gjdryz.activity.guide;

import android.os.AsyncTask;

class GuideRefreshTask extends AsyncTask<Void, Void, Void> {
    final PerimeterNavListActivity.ListRefreshListener owner;
     GuideRefreshTask(PerimeterNavListActivity.ListRefreshListener owner) {
        this.owner=owner;
    }
    /**
     * Runs on the worker thread. The one-second sleep only keeps the pull-to-refresh indicator
     * showing, and an interrupt is printed and ignored.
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
     * Runs on the UI thread. Resets to page 1, with nothing counted as loaded, and keeps the footer
     * only when totalCount is above zero, then reloads and ends the refresh animation.
     */
    protected void refreshList(Void result) {
        owner.activity.items.clear();
        owner.activity.page=1;
        owner.activity.loadedCount=0;
        owner.activity.listView.removeFooterView(owner.activity.footerView);
        if(owner.activity.totalCount>0){
            owner.activity.listView.addFooterView(owner.activity.footerView);
        }
        owner.activity.loadPage();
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
