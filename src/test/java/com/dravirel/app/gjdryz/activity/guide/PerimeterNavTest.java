/*
 * Robolectric tests of the shop list and detail screens reached from the 美食 and 银行 home cells, fed
 * by the AppServer kept in server. The first test follows one shop from its list row through the
 * detail fields, map centre, service grid, dialer and MapDetailActivity. The second checks list
 * paging across a pull refresh. The third stops the server and checks the busy toast on a detail
 * and on a pull, after replacing the AsyncTask executor with a list so the pull's task runs only
 * when the test calls it.
 */
package com.dravirel.app.gjdryz.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.MapDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PerimeterNavTest extends AppTestSupport {


    /**
     * Page 1 of the 美食 list holds ten shops and hides the empty view. Its first row, 湘味小厨,
     * supplies every detail value the later asserts check.
     */
    @Test
    public void foodCellListsShopsAndOpensDetailServicesDialerAndMap() throws Exception {
        PerimeterNavListActivity screen = openCell("美食", PerimeterNavListActivity.class);
        assertEquals("美食", text(screen, R.id.tv_title_content));
        await(() -> screen.items.size() > 0);
        idleFor(100);
        ListView list = screen.findViewById(R.id.plistview);
        assertEquals(10, screen.items.size());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_content).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("业主凭门禁卡九折", ((TextView) row.findViewById(R.id.tv_activity)).getText().toString());

        row.performClick();
        PerimeterNavDetailActivity detail = follow(PerimeterNavDetailActivity.class);
        // The detail's fields fill in once its request answers, so a non-empty phone text marks
        // the load as done before the other fields are read.
        await(() -> text(detail, R.id.tv_phone).length() > 0);
        assertEquals("湘味小厨", text(detail, R.id.tv_title_content));
        assertEquals("湘味小厨", text(detail, R.id.tv_title));
        assertEquals("业主凭门禁卡九折", text(detail, R.id.tv_activity));
        assertEquals("营业时间：10:00-22:00", text(detail, R.id.tv_services_time));
        assertEquals("地址：东和春天商业街8号", text(detail, R.id.tv_address));
        assertEquals("电话：13907154001", text(detail, R.id.tv_phone));
        MapStatus centre = ((MapView) detail.findViewById(R.id.bmapView)).getMap().getMapStatus();
        // The map is centred on the shop's coordinates, 30.51 and 114.307, compared to within
        // 1e-9.
        assertEquals(30.51, centre.target.latitude, 1e-9);
        assertEquals(114.307, centre.target.longitude, 1e-9);

        // Five services; the grid shows four.
        idleFor(100);
        GridView services = detail.findViewById(R.id.gv_content);
        assertEquals(4, services.getChildCount());
        // Tapping a grid cell opens a further PerimeterNavDetailActivity for that service, and the
        // shop's detail is still used below for the dialer and map checks.
        services.getChildAt(0).performClick();
        PerimeterNavDetailActivity service = follow(PerimeterNavDetailActivity.class);
        await(() -> text(service, R.id.tv_phone).length() > 0);
        assertEquals("老街热干面", text(service, R.id.tv_title));

        detail.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        // The dial intent carries the bare number, without the 电话： label the text view shows.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13907154001", dial.getDataString());
        detail.findViewById(R.id.tv_address).performClick();
        Intent map = started(MapDetailActivity.class);
        // Coordinates pass as strings with four decimals, so 30.51 becomes "30.5100" and 114.307
        // becomes "114.3070".
        assertEquals("30.5100", map.getStringExtra(MapDetailActivity.EXTRA_LAT));
        assertEquals("114.3070", map.getStringExtra(MapDetailActivity.EXTRA_LNG));
        assertEquals("湘味小厨", map.getStringExtra(MapDetailActivity.EXTRA_TITLE));
        assertEquals("东和春天商业街8号", map.getStringExtra(MapDetailActivity.EXTRA_ADDRESS));
    }

    /**
     * Scrolling past page 1 sets page to 2. After a pull at row 0, a second fling reaches page 2
     * again, so paging counts from the refresh and not from the earlier load.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        PerimeterNavListActivity screen = openCell("美食", PerimeterNavListActivity.class);
        flingToTheNextPage(screen.listView);
        assertEquals(2, screen.page);
        // A pull at the first row starts again from page 1; page 2 then loads as before.
        screen.listView.setSelection(0);
        idleFor(100);
        pullDown(screen.listView);
        flingToTheNextPage(screen.listView);
        assertEquals(2, screen.page);
    }

    @Test
    public void withTheServerDownTheDetailAndAPullShowTheBusyToast() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        // From here AsyncTasks are collected in tasks instead of being run, so the pull's refresh
        // can be started by hand once the server is down.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        PerimeterNavListActivity screen = openCell("银行", PerimeterNavListActivity.class);
        await(() -> screen.items.size() > 0);
        idleFor(100);
        // Stopping the server after the list has loaded makes the detail request, and later the
        // refresh, fail.
        server.stop();
        screen.listView.getChildAt(0).performClick();
        PerimeterNavDetailActivity detail = follow(PerimeterNavDetailActivity.class);
        await(() -> "服务器繁忙，请稍后再试！".equals(latestToast()));
        // After the failed detail load no loading dialog shows, the title stays empty, and the
        // phone and address taps start no activity.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(detail, R.id.tv_title));
        detail.findViewById(R.id.tv_phone).performClick();
        detail.findViewById(R.id.tv_address).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowToast.reset();
        long t = SystemClock.uptimeMillis();
        // The drag ends 100 dp below its start at y 10. With density 2.0, up is 210, a move of 200
        // pixels.
        float up = 10 + 100 * app.getResources().getDisplayMetrics().density;
        screen.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        screen.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, up, 0));
        screen.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, up, 0));
        // Exactly one task is queued when the drag ends, and running it performs the refresh
        // against the stopped server.
        assertEquals(1, tasks.size());
        tasks.get(0).run();
        await(() -> "服务器繁忙，请稍后再试！".equals(latestToast()));
        // After the failed refresh the list holds no items.
        assertEquals(0, screen.items.size());
    }
}
