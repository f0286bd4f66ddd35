/*
 * Drives paging and pull-to-refresh for LifeServicesListActivity from scroll events. onScroll
 * marks when the last row is visible. Once the scroll is idle, onScrollStateChanged bumps page and
 * loadedCount and calls requestList.
 */
package com.dravirel.app.gjdryz.activity.life;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final LifeServicesListActivity activity;


     ListScrollListener(LifeServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            // A fresh refresh listener is installed on each scroll event, with the flag true only
            // while row 0 is the first visible.
            activity.listView.setOnRefreshListener(activity.new ListRefreshListener(), true);
        } else {
            activity.listView.setOnRefreshListener(activity.new ListRefreshListener(), false);
        }
        // The last row is shown: the next page loads when the scroll stops.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            activity.loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.loading) {
            //状态停止
            if (scrollState == SCROLL_STATE_IDLE) {
                if (activity.totalCount > activity.pageSize && activity.totalCount > activity.loadedCount) {
                    activity.page += 1;
                    // The first page counts as pageSize here. With totalCount 25 and pageSize 10,
                    // loadedCount goes from 0 to 20 at page 2, then to 30 at page 3. A further
                    // stop finds 25 < 30 and drops the footer.
                    if (activity.loadedCount == 0) {
                        activity.loadedCount = activity.pageSize;
                    }
                    activity.loadedCount += activity.pageSize;
                    activity.requestList();
                    activity.adapter.notifyDataSetChanged();
                } else if (activity.totalCount < activity.loadedCount) {
                    activity.listView.removeFooterView(activity.footerView);
                }
                activity.loading = false;
            }
        }
    }
}
