/*
 * Robolectric tests of MainActivity's home fragment against the AppServer in server. They cover
 * choosing an estate in the VillageDialog picker, the advert banner turning and opening
 * AdWebViewActivity, and the shortcut and grid entries opening WebViewActivity with per-estate
 * HTML. They also check the busy toast when calls fail. start launches MainActivity into the main
 * field, which the picker, banner and tap helpers then read, so each test calls start first.
 * Expected HTML comes from the data file read by data(). One test writes a trimmed copy of that
 * file and restarts the server on the app's configured port.
 */
package com.dravirel.app.gjdryz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.AdWebViewActivity;
import com.dravirel.app.gjdryz.activity.MainActivity;
import com.dravirel.app.gjdryz.activity.WebViewActivity;
import com.dravirel.app.gjdryz.dialog.VillageDialog;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import appserver.AppServer;

public class HomeFragmentTest extends AppTestSupport {
    /**
     * The toast text shown when a call fails. failedCallsShowServerBusy waits for it after each
     * action.
     */
    private static final String BUSY = "服务器繁忙，请稍后再试！";

    /**
     * Set by start and read by the helpers below, so start must run before any of them.
     */
    private MainActivity main;

    private MainActivity start() throws InterruptedException {
        main = launch(MainActivity.class);
        // MainActivity counts as ready once a fragment sits in fl_content.
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        return main;
    }

    private VillageDialog picker() throws InterruptedException {
        // The picker is found by its tag. Its view appears only after the fragment is added, so
        // both are awaited.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("VillageDialog") != null);
        VillageDialog picker = (VillageDialog) main.getSupportFragmentManager().findFragmentByTag("VillageDialog");
        await(() -> picker.getView() != null);
        return picker;
    }

    private ListView rows(VillageDialog picker) throws InterruptedException {
        ListView list = picker.getView().findViewById(R.id.lv_content);
        // Three rows must be laid out before a row is read or clicked, because every test here
        // indexes rows 0 to 2.
        await(() -> list.getChildCount() == 3);
        return list;
    }

    private void choose(VillageDialog picker, int row) throws InterruptedException {
        ListView list = rows(picker);
        // performItemClick with the row's view, position and id calls the list's item listener as
        // a tap would. The idle afterwards lets the choice take effect.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        idleFor(100);
    }

    private ViewPager banner() {
        // The banner widget holds its pager as its first child.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    }

    /** Waits until the banner holds the given number of adverts. */
    private ViewPager bannerOf(int count) throws InterruptedException {
        await(() -> banner().getAdapter() != null && banner().getAdapter().getCount() == count);
        return banner();
    }

    /** Taps the page the banner shows and opens the advert screen it starts. */
    private AdWebViewActivity tapBanner() {
        ViewPager pager = banner();
        idleFor(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals currentItem times the pager width is the page on
            // screen. With current item 1 and a width of 480, that is the child at left 480.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                pager.getChildAt(i).performClick();
                return follow(AdWebViewActivity.class);
            }
        }
        throw new AssertionError("no banner page shown");
    }

    private static ShadowWebView web(android.app.Activity screen) {
        return shadowOf((android.webkit.WebView) screen.findViewById(R.id.content));
    }

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title_content)).getText().toString();
    }

    private static JsonObject data() throws Exception {
        // The path is relative to the working directory and names the server's default data file.
        // Expected titles and HTML therefore come from the same data the server answers with.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/appserver/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * With no estate saved, starting MainActivity opens the picker.
     */
    @Test
    public void firstVisitChoosesTheEstate() throws Exception {
        start();
        VillageDialog picker = picker();
        ListView list = rows(picker);
        assertEquals("翠湖花园", ((TextView) list.getChildAt(1).findViewById(R.id.tv_village_name)).getText().toString());

        // Back with no estate saved: the app's dialog, and the picker stays.
        Dialog pickerDialog = picker.getDialog();
        // Both key events are sent to make a full press, because a dialog handles back when the
        // key goes up after going down.
        pickerDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pickerDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleFor(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("至少选择一个小区", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming the message leaves the picker open, since no estate is chosen yet.
        confirm.findViewById(R.id.dialog_ensure).performClick();
        assertTrue(pickerDialog.isShowing());

        // Row 1 is 翠湖花园. Choosing it marks the row, closes the picker, sets the title and saves
        // village id "2", and the banner then holds that estate's three adverts.
        choose(picker, 1);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_state).getVisibility());
        assertFalse(pickerDialog.isShowing());
        assertEquals("翠湖花园", title(main));
        assertEquals("2", UserPrefs.getVillageId(app));
        bannerOf(3);
        assertEquals("翠湖花园泳池开放", tapBanner().getIntent().getStringExtra("title"));

        // Tapping the title opens it again with the saved row marked; back now just closes it.
        main.findViewById(R.id.tv_title_content).performClick();
        VillageDialog again = picker();
        ListView marked = rows(again);
        // Of the three rows, only the saved row, index 1, shows its check mark.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, marked.getChildAt(i).findViewById(R.id.iv_state).getVisibility() == View.VISIBLE);
        }
        again.getView().findViewById(R.id.iv_title_back).performClick();
        assertFalse(again.getDialog().isShowing());
    }

    @Test
    public void advertsTurnOpenAndReload() throws Exception {
        UserPrefs.setVillageId(app, "1");
        UserPrefs.setVillageName(app, "东和春天");
        start();
        ViewPager pager = bannerOf(3);
        // The pictures come from the server of the setting.
        ImageView page = (ImageView) pager.getChildAt(0);
        await(() -> page.getDrawable() != null);
        // After 3000 ms idle the banner has turned one page, from 0 to 1, and that advert opens
        // its URL in the web view.
        idleFor(3000);
        assertEquals(1, pager.getCurrentItem());
        AdWebViewActivity link = tapBanner();
        assertEquals("物业费在线缴纳", title(link));
        await(() -> web(link).getLastLoadedUrl() != null);
        assertEquals("http://pay.property-service.example/guide", web(link).getLastLoadedUrl());

        // Another 3000 ms turns the banner to page 2. That advert loads HTML as data, and the
        // expected text is the description of adverts[2] in the data file.
        idleFor(3000);
        AdWebViewActivity html = tapBanner();
        assertEquals("端午节包粽子亲子...", title(html));
        await(() -> web(html).getLastLoadDataWithBaseURL() != null);
        assertEquals(data().getAsJsonArray("adverts").get(2).getAsJsonObject().get("description").getAsString(),
                web(html).getLastLoadDataWithBaseURL().data);

        // Another estate, other adverts.
        main.findViewById(R.id.tv_title_content).performClick();
        choose(picker(), 2);
        bannerOf(2);
        String[] estate3 = {"停车场改造公告", "社区便民超市上线"};
        // The banner may turn while the screen loads, so the expected title is picked by the
        // current item: 0 gives 停车场改造公告 and 1 gives 社区便民超市上线.
        assertEquals(estate3[banner().getCurrentItem()], tapBanner().getIntent().getStringExtra("title"));

        // Pulling the list down asks the server again: estate 3 now has no adverts, and the
        // banner no page.
        JsonObject less = data();
        // Index 7 is removed before 6 so that 6 still names the entry it had in the file. Removing
        // 6 first would shift the old 7 into place 6.
        less.getAsJsonArray("adverts").remove(7);
        less.getAsJsonArray("adverts").remove(6);
        Path copy = Files.createTempFile("data", ".json");
        copy.toFile().deleteOnExit();
        Files.write(copy, less.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The new server takes the port from R.string.server_url, the address the app calls.
        server = AppServer.start(Uri.parse(app.getString(R.string.server_url)).getPort(), copy.toString());
        pullDown(main.findViewById(R.id.pListView));
        bannerOf(0);
    }

    @Test
    public void entriesOpenTheirPagesForTheSavedEstate() throws Exception {
        // Estate 2 is saved before start, so the pages are fetched for village id "2".
        UserPrefs.setVillageId(app, "2");
        UserPrefs.setVillageName(app, "翠湖花园");
        start();
        JsonObject pages = data().getAsJsonObject("pages");
        int[] shortcuts = {R.id.ll_services_order, R.id.ll_hot_activity, R.id.ll_notice, R.id.ll_wiki};
        String[] shortcutTitles = {"服务预约", "热门活动", "物业通知", "常见问题"};
        ViewGroup grid = main.findViewById(R.id.gv_home_content);
        // For i 0 to 3 the test taps the four shortcuts, which have fixed titles. For i 4 to 7 it
        // taps the first four grid cells, named by their own text. The expected HTML is
        // pages[method]["2"][name], where shortcuts use getTrzznDetail and grid cells use
        // getTwyfwDetail.
        for (int i = 0; i < 8; i++) {
            String name = i < 4 ? shortcutTitles[i] : ((TextView) grid.getChildAt(i - 4).findViewById(R.id.item_name)).getText().toString();
            (i < 4 ? main.findViewById(shortcuts[i]) : grid.getChildAt(i - 4)).performClick();
            WebViewActivity page = follow(WebViewActivity.class);
            assertEquals(name, title(page));
            await(() -> web(page).getLastLoadDataWithBaseURL() != null);
            String method = i < 4 ? "getTrzznDetail" : "getTwyfwDetail";
            assertEquals(pages.getAsJsonObject(method).getAsJsonObject("2").get(name).getAsString(),
                    web(page).getLastLoadDataWithBaseURL().data);
        }
    }

    @Test
    public void failedCallsShowServerBusy() throws Exception {
        UserPrefs.setVillageId(app, "1");
        UserPrefs.setVillageName(app, "东和春天");
        start();
        bannerOf(3);
        // The server stops after the banner has loaded, so each action below makes a call that
        // fails.
        server.stop();

        main.findViewById(R.id.tv_title_content).performClick();
        picker();
        await(() -> BUSY.equals(latestToast()));

        // The toast is reset before each step, so the await can only pass on a toast from that
        // step.
        ShadowToast.reset();
        tapBanner();
        await(() -> BUSY.equals(latestToast()));

        ShadowToast.reset();
        main.findViewById(R.id.ll_notice).performClick();
        follow(WebViewActivity.class);
        await(() -> BUSY.equals(latestToast()));

        ShadowToast.reset();
        pullDown(main.findViewById(R.id.pListView));
        await(() -> BUSY.equals(latestToast()));
    }
}
