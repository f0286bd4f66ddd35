/*
 * Tests the my-helps screen and provides helpers that the search test reuses. sampleUser saves the
 * profile the screen reads, list, rows and row read a page's list through its adapter, pullUp
 * sends a drag gesture, rateElsewhere changes a request's state on the server without going
 * through the app, and badges reads the count badges. The tests open the screen from the mine tab
 * and check all five pages and their counts, reload pages by swiping after ratings made elsewhere,
 * and cover a missing profile and a server that is down. saveSampleUser runs before each test, so
 * a test that wants a missing profile must clear it after that.
 */
package com.dravirel.app.gjdryz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** My helps (MasterActivity): the user, five pages by state, the badges and the title bar. */
public class MyHelpsTest extends AppTestSupport {

    /** Each page's rows (ids), newest first: state 0, 3, 2, 1, all (its first ten). */
    public static final String[] PAGES = {"1014 1013 1012", "1011 1010 1009", "1004 1003 1002 1001",
            "1008 1007 1006 1005", "1014 1013 1012 1011 1010 1009 1008 1007 1006 1005"};

    /**
     * Writes the estate, phone and room to UserPrefs. With a non-empty phone and estate name the
     * screen shows the user block, and emptying either brings back the no-info block.
     */
    public static void sampleUser(Context context) {
        UserPrefs.setVillageId(context, "1");
        UserPrefs.setVillageName(context, "阳光花园");
        UserPrefs.setPhone(context, "13800138000");
        UserPrefs.setRoomNum(context, "302");
    }

    /**
     * Reaches the page's fragment through the pager adapter's getItem. If that fragment has no
     * view, getView() is null and the call throws.
     */
    public static ListView list(MasterActivity master, int page) {
        ViewPager pager = master.findViewById(R.id.vp_content);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.lv_content);
    }

    /** The ids (last digits of the order numbers) of the rows the list's adapter holds. */
    public static String rows(ListView list) {
        StringBuilder ids = new StringBuilder();
        // Loops over the adapter's count rather than the visible children, so rows that are off
        // screen are listed too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CharSequence number = ((TextView) row(list, i).findViewById(R.id.tv_order_num)).getText();
            // Worked: the order number "202403011012" gives "1012". An order number shorter than
            // four characters would throw.
            ids.append(i > 0 ? " " : "").append(number.subSequence(number.length() - 4, number.length()));
        }
        return ids.toString();
    }

    public static View row(ListView list, int position) {
        // Passing null as the convert view asks the adapter to build a fresh row instead of
        // reusing a shown one.
        return list.getAdapter().getView(position, null, list);
    }

    /** Drags a finger up by 200 dp over the view. */
    public static void pullUp(View view) {
        // All four events share the down time t and are 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() - 10f;
        // Worked: at density 2 the drag is 400 px. The finger starts 10 px above the bottom edge,
        // moves up 40 px, then moves the full drag and lifts at that point.
        float drag = 200 * view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - drag, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - drag, 0));
    }

    /** Rates a request of the sample mobile as another device would. */
    public static void rateElsewhere(int port, String helpId) throws Exception {
        // Posts straight to the local server's interface path, bypassing the app's own client, so
        // the app only learns of the change when it reloads.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port
                + "/gjdrService/interface").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The mobile equals the phone saved by sampleUser, so the rated request belongs to the
            // test user, and helpId picks which request.
            out.write(("method=yzComment&mobile=13800138000&score=5&commentContent=ok&helpId=" + helpId).getBytes());
        }
        // getResponseCode sends the request. Checking for 200 here makes a failed rating fail at
        // this line instead of as stale rows later.
        assertEquals(200, connection.getResponseCode());
    }

    @Before
    public void saveSampleUser() {
        sampleUser(app);
    }

    /** The count badges shown, in the pages' order ("-" where hidden). */
    public static String badges(MasterActivity master) {
        StringBuilder shown = new StringBuilder();
        // The ids are listed in the same order as PAGES.
        for (int id : new int[]{R.id.tv_dcl_num, R.id.tv_clz_num, R.id.tv_ycl_num, R.id.tv_dpj_num, R.id.tv_qb_num}) {
            TextView badge = master.findViewById(id);
            // A hidden badge is written as "-", and trim drops the trailing space.
            shown.append(badge.getVisibility() == View.VISIBLE ? badge.getText() : "-").append(' ');
        }
        return shown.toString().trim();
    }

    @Test
    public void mineTabOpensMyHelpsWithTheUserFivePagesAndTheirCounts() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        await(() -> main.findViewById(R.id.ll_help) != null);
        main.findViewById(R.id.ll_help).performClick();
        MasterActivity master = follow(MasterActivity.class);
        assertEquals(View.GONE, master.findViewById(R.id.ll_no_info).getVisibility());
        assertEquals(View.VISIBLE, master.findViewById(R.id.ll_has_info).getVisibility());
        assertEquals("阳光花园 13800138000 房号：302", master.villageView.getText() + " "
                + master.phoneView.getText() + " " + master.roomNumView.getText());
        // Making each page current lets the pager create and load it before its rows are read.
        for (int page = 0; page < 5; page++) {
            ((ViewPager) master.findViewById(R.id.vp_content)).setCurrentItem(page);
            ListView list = list(master, page);
            String expected = PAGES[page];
            await(() -> rows(list).equals(expected));
        }
        // Worked: the state badges 3+3+4+4 add up to 14, which the all-requests badge shows
        // although its list holds only the first ten.
        assertEquals("3 3 4 4 14", badges(master));

        master.findViewById(R.id.iv_search).performClick();
        started(SearchActivity.class);
        master.findViewById(R.id.tv_commit).performClick();
        started(InitiateHelpActivity.class);
        master.findViewById(R.id.iv_title_back).performClick();
        // The back arrow finishes the screen.
        assertTrue(master.isFinishing());
    }

    @Test
    public void swipingReloadsAPageAndATabTapListsItOnce() throws Exception {
        MasterActivity master = launch(MasterActivity.class);
        ViewPager pager = master.findViewById(R.id.vp_content);
        await(() -> rows(list(master, 0)).equals(PAGES[0]));
        // 全部, three pages away: the pager makes the page and selects it, and both ask for it.
        ((ViewGroup) ((ViewGroup) master.findViewById(R.id.psts_title)).getChildAt(0)).getChildAt(4).performClick();
        await(() -> rows(list(master, 4)).equals(PAGES[4]));

        // Rating 1008 moves it off page 3.
        rateElsewhere(server.getPort(), "1008");
        pager.setCurrentItem(3);
        await(() -> rows(list(master, 3)).equals("1007 1006 1005"));
        assertEquals(PAGES[4], rows(list(master, 4)));
        // Worked: the fourth badge drops from 4 to 3 and the third rises from 4 to 5, while the
        // total stays 14.
        assertEquals("3 3 5 3 14", badges(master));

        // A page whose requests are all gone shows its empty message when swiped to.
        for (String id : new String[]{"1007", "1006", "1005"}) {
            rateElsewhere(server.getPort(), id);
        }
        // Swiping away and then back makes page 3 selected again and so reloads it. Calling
        // setCurrentItem(3) while it is already current would not select it anew.
        pager.setCurrentItem(2);
        pager.setCurrentItem(3);
        ListView list = list(master, 3);
        // The empty message is looked up under the list's grandparent, next to the list.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.ll_no_content);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("您没有待评价的帮助", ((TextView) empty.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void noInformationBlockAndAFailedCall() throws Exception {
        // An empty phone alone is enough to show the no-info block.
        UserPrefs.setPhone(app, "");
        MasterActivity master = launch(MasterActivity.class);
        assertEquals(View.VISIBLE, master.findViewById(R.id.ll_no_info).getVisibility());
        assertEquals(View.GONE, master.findViewById(R.id.ll_has_info).getVisibility());

        sampleUser(app);
        // An empty estate name also gives the no-info block. With the server stopped, loading the
        // lists fails and shows the busy toast.
        UserPrefs.setVillageName(app, "");
        server.stop();
        MasterActivity noEstate = launch(MasterActivity.class);
        assertEquals(View.VISIBLE, noEstate.findViewById(R.id.ll_no_info).getVisibility());
        await(() -> "服务器繁忙，请稍后再试！".equals(latestToast()));
    }
}
