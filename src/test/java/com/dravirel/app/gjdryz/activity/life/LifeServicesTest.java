/*
 * Robolectric tests of LifeServicesListActivity and LifeServicesDetailActivity, opened from the
 * home cells 送水服务 and 房租租售 and fed by the AppServer in server. They check page 1 of estate 1's
 * water services, a row's icon and dialer, and the detail with its web view and map intent. They
 * also cover paging across a pull, a pull that refreshes only at the first row, the empty view,
 * the busy toast, and a detail that never loaded. Two tests collect AsyncTasks in a list so a
 * refresh runs only when the test calls it. One test restarts the server with edited data between
 * queuing and running that refresh.
 */
package com.dravirel.app.gjdryz.activity.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.MapDetailActivity;
import com.dravirel.app.gjdryz.bean.LifeServicesBean;
import com.dravirel.app.gjdryz.widget.PullListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

public class LifeServicesTest extends AppTestSupport {


    @Test
    public void waterCellListsServicesAndOpensDetailDialerAndMap() throws Exception {
        LifeServicesListActivity screen = openCell("送水服务", LifeServicesListActivity.class);
        assertEquals("送水服务", text(screen, R.id.tv_title_content));
        PullListView list = screen.findViewById(R.id.plistview);
        await(() -> screen.list.size() > 0);
        idleFor(100);
        // Estate 1 has twelve water services; page 1 holds ten.
        assertEquals(10, screen.list.size());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_content).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("清泉桶装水", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The row's picture comes from the server of the setting: the placeholder water.png.
        ImageView icon = row.findViewById(R.id.iv_icon);
        await(() -> icon.getDrawable() != null);
        assertEquals(64, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        // The phone icon inside the row dials straight away, without opening the detail.
        row.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13907151001", dial.getDataString());

        row.performClick();
        LifeServicesDetailActivity detail = follow(LifeServicesDetailActivity.class);
        // The detail is loaded once its phone text is non-empty. Every field below is read after
        // that point.
        await(() -> text(detail, R.id.tv_phone).length() > 0);
        assertEquals("清泉桶装水", text(detail, R.id.tv_title));
        assertEquals("服务区域：东和春天", text(detail, R.id.tv_services_area));
        assertEquals("地址：商业街1号", text(detail, R.id.tv_address));
        assertEquals("电话：13907151001", text(detail, R.id.tv_phone));
        assertEquals("12元/桶", text(detail, R.id.tv_price));
        WebView web = detail.findViewById(R.id.webview);
        // The description HTML reaches the web view through loadDataWithBaseURL, so its data field
        // is compared rather than a loaded URL.
        assertEquals("<p>下单后30分钟送达。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        detail.findViewById(R.id.tv_phone).performClick();
        assertEquals("tel:13907151001", shadowOf(app).getNextStartedActivity().getDataString());
        detail.findViewById(R.id.tv_address).performClick();
        Intent map = started(MapDetailActivity.class);
        // 30.512 and 114.305 pass as four-decimal strings, "30.5120" and "114.3050".
        assertEquals("30.5120", map.getStringExtra(MapDetailActivity.EXTRA_LAT));
        assertEquals("114.3050", map.getStringExtra(MapDetailActivity.EXTRA_LNG));
        assertEquals("清泉桶装水", map.getStringExtra(MapDetailActivity.EXTRA_TITLE));
        assertEquals("商业街1号", map.getStringExtra(MapDetailActivity.EXTRA_ADDRESS));
    }

    /**
     * Follows the same paging rule as the shop list: a fling past ten rows gives page 2, and a
     * pull at row 0 followed by another fling gives page 2 again.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        LifeServicesListActivity screen = openCell("送水服务", LifeServicesListActivity.class);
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
    public void pullRefreshesFromPageOneOnlyWhileTheFirstRowShows() throws Exception {
        // Each pull's refresh lands in tasks, so the test can count refreshes and choose when they
        // run.
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        LifeServicesListActivity screen = openCell("送水服务", LifeServicesListActivity.class);
        PullListView list = screen.findViewById(R.id.plistview);
        await(() -> screen.list.size() > 0);

        list.setSelection(5);
        idleFor(100);
        pullDown(list);
        assertEquals("a pull below the first row refreshes nothing", 0, tasks.size());

        list.setSelection(0);
        idleFor(100);
        pullDown(list);
        // At row 0 the same pull queues exactly one refresh, which has not run yet.
        assertEquals(1, tasks.size());

        // The server now holds a renamed first service; the refresh shows it after the delay.
        Path data = Files.createTempFile("life", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get(dataFile())), StandardCharsets.UTF_8)
                .replace("清泉桶装水", "清泉桶装水（新）").getBytes(StandardCharsets.UTF_8));
        // The port is read before stopping, so the new server listens where the app already sends
        // its requests.
        int port = server.getPort();
        server.stop();
        server = AppServer.start(port, data.toString());
        // The queued refresh runs only now, so it fetches from the renamed data rather than the
        // original file.
        tasks.get(0).run();
        // The list still holds ten items after the refresh, so the refresh replaces page 1 instead
        // of appending to it.
        await(() -> screen.list.size() == 10 && "清泉桶装水（新）".equals(screen.list.get(0).getTitle()));
        idleFor(100);
        // The new title reaches the first row's view as well as the data list.
        assertEquals("清泉桶装水（新）",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void emptyTypeShowsTheEmptyViewAndAFailedCallTheBusyToast() throws Exception {
        // Estate 1 has no rentals.
        LifeServicesListActivity empty = openCell("房租租售", LifeServicesListActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An empty answer is not a failure: the empty view shows, the list hides and no toast
        // appears.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_content).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.plistview).getVisibility());
        assertNull(latestToast());

        // With the server stopped, a list for type id 1 fails. The busy toast shows, and the empty
        // view shows just as it does for an empty answer.
        server.stop();
        LifeServicesListActivity failed = launch(LifeServicesListActivity.class,
                new Intent(app, LifeServicesListActivity.class).putExtra("id", 1).putExtra("name", "送水服务"));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("服务器繁忙，请稍后再试！", latestToast());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_no_content).getVisibility());

        // A detail that did not load: its phone and address open nothing.
        LifeServicesBean water = new LifeServicesBean();
        water.setId("1");
        LifeServicesDetailActivity detail = launch(LifeServicesDetailActivity.class, new Intent(app,
                LifeServicesDetailActivity.class).putExtra(LifeServicesDetailActivity.EXTRA_LIFE_INFO, water));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.tv_phone).performClick();
        detail.findViewById(R.id.tv_address).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
