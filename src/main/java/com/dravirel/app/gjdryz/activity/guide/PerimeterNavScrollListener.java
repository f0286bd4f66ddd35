/*
 * Drives paging and pull-to-refresh for PerimeterNavListActivity from scroll events. onScroll
 * marks the list as reaching its end, and when scrolling then stops, onScrollStateChanged advances
 * page and loadedCount and calls loadPage if the server's total shows more rows remain. Once the
 * count passes the total, the loading footer is removed.
 */
package com.dravirel.app.gjdryz.activity.guide;

import android.widget.AbsListView;

class PerimeterNavScrollListener implements AbsListView.OnScrollListener {
    final PerimeterNavListActivity activity;

    PerimeterNavScrollListener(PerimeterNavListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull-to-refresh is enabled only while the first row is at the top.
        if(firstVisibleItem == 0){
            activity.listView.setOnRefreshListener(activity.new ListRefreshListener(), true);
        }else {
            activity.listView.setOnRefreshListener(activity.new ListRefreshListener(), false);
        }
        // The last row is shown: the next page loads when the scroll stops.
        if(firstVisibleItem + visibleItemCount >= totalItemCount){
            activity.loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(activity.loading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            // With totalCount 25 and pageSize 10: the first stop sets loadedCount to 10 then 20
            // and loads page 2; the next gives 30 and page 3; after that 25 < 30 removes the
            // footer.
            if(activity.totalCount > activity.pageSize && activity.totalCount > activity.loadedCount){
                activity.page += 1;

                if(activity.loadedCount == 0){
                    activity.loadedCount = activity.pageSize;
                }
                activity.loadedCount += activity.pageSize;

                activity.loadPage();
                activity.adapter.notifyDataSetChanged();
            }else if(activity.totalCount < activity.loadedCount){
                activity.listView.removeFooterView(activity.footerView);
            }
            activity.loading = false;
        }
    }
}
