/*
 * With MyHelpsTest's sample user in place, opens MasterActivity's pager at its fifth page, whose
 * MasterFragment loads ten helps as page 1, then pulls up at the list's end. A pull with the
 * server down keeps page 1, a retry loads page 2 for fourteen helps, and a pull past the last page
 * shows 已到最后一页 and changes nothing.
 */
package com.dravirel.app.gjdryz.fragment;

import static com.dravirel.app.gjdryz.activity.MyHelpsTest.list;
import static com.dravirel.app.gjdryz.activity.MyHelpsTest.pullUp;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.MasterActivity;
import com.dravirel.app.gjdryz.activity.MyHelpsTest;
import com.dravirel.app.gjdryz.widget.PullToRefreshView;

import org.junit.Test;

import appserver.AppServer;

/** Pulling up at the end of a page of my helps asks for its next page. */
public class MyHelpsPagingTest extends AppTestSupport {

    @Test
    public void pullingUpAtTheListsEndLoadsTheNextPageUntilAnEmptyOne() throws Exception {
        MyHelpsTest.sampleUser(app);
        MasterActivity master = launch(MasterActivity.class);
        ViewPager pager = master.findViewById(R.id.vp_content);
        pager.setCurrentItem(3);
        MasterFragment all = (MasterFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        await(() -> all.helps.size() == 10);
        pager.setCurrentItem(4);
        await(() -> all.helps.size() == 10);
        ListView list = list(master, 4);
        PullToRefreshView pull = (PullToRefreshView) list.getParent();

        pullUp(pull); // the list shows its first rows: no pull at its end
        assertEquals(1, all.page);
        // Row 9 is the last of page 1. Scrolling by the list's height then brings its end into
        // view, so the next pull happens at the end.
        list.setSelection(9);
        idleFor(100);
        list.scrollListBy(list.getHeight());
        // A pull with the server down fails; the next one asks for page 2 again.
        int port = server.getPort();
        server.stop();
        pullUp(pull);
        await(() -> "服务器繁忙，请稍后再试！".equals(latestToast()));
        assertEquals(1, all.page);
        server = AppServer.start(port, dataFile());
        pullUp(pull);
        // Fourteen helps are page 1's ten plus four from page 2, and the list shows all fourteen.
        await(() -> all.helps.size() == 14);
        assertEquals(2, all.page);
        assertEquals(14, list.getCount());

        list.setSelection(13);
        idleFor(100);
        list.scrollListBy(list.getHeight());
        pullUp(pull);
        // Page 3 comes back empty: the toast shows, page stays 2 and no help is added.
        await(() -> "已到最后一页".equals(latestToast()));
        assertEquals(2, all.page);
        assertEquals(14, all.helps.size());
    }
}
