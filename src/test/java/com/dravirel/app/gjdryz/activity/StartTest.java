/*
 * Tests the app's starts. On a first start the loading screen waits about two seconds, then a
 * three-page guide follows whose dots track the page, and its enter button opens the main screen
 * on the home tab. On a later start, with an enter count of 1, the app goes straight to the main
 * screen and shows a toast when the server is down. A third test checks that the bottom tabs
 * switch fragments and that the help tab opens a screen of its own.
 */
package com.dravirel.app.gjdryz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.fragment.HomeFragment;
import com.dravirel.app.gjdryz.fragment.MineFragment;
import com.dravirel.app.gjdryz.utils.UserPrefs;

import org.junit.Test;

public class StartTest extends AppTestSupport {

    /** Which of the guide's dots is marked, as "X" among "o". */
    private static String dots(WelcomeActivity welcome) {
        // The marked dot is told apart from the others by the drawable resource it was made from.
        ViewGroup points = welcome.findViewById(R.id.point_layout);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < points.getChildCount(); i++) {
            // The shadow drawable's getCreatedFromResId gives the resource id the image was loaded
            // from.
            int res = shadowOf(((ImageView) points.getChildAt(i)).getDrawable()).getCreatedFromResId();
            marks.append(res == R.drawable.banner_focused ? 'X' : 'o');
        }
        return marks.toString();
    }

    /** Drags the pager from right to left over most of its width. */
    private void swipe(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        int width = pager.getWidth();
        int y = pager.getHeight() / 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width - 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Worked: with width 480 the finger goes down at x 460, moves 44 px per step, and
            // reaches x 20 at i = 10.
            float x = width - 20 - i * (width - 40) / 10f;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 20, y, 0));
        // Idling a second lets the page settle before the dots are read.
        idleFor(1000);
    }

    private Fragment shown(MainActivity main) throws InterruptedException {
        // The main screen places its first fragment later, so this waits until the container holds
        // one.
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() throws Exception {
        // Uses the launcher intent for the package, as a start from the home screen would.
        launch(LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Nothing has started at 1.9 s and the guide is there at 2.0 s, which brackets the loading
        // screen's wait.
        idleFor(1900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idleFor(100);
        WelcomeActivity welcome = follow(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The first dot is marked, and each swipe moves the mark one dot right.
        assertEquals("Xoo", dots(welcome));
        swipe(pager);
        assertEquals("oXo", dots(welcome));
        swipe(pager);
        assertEquals("ooX", dots(welcome));

        welcome.findViewById(R.id.enter).performClick();
        MainActivity main = follow(MainActivity.class);
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(main.findViewById(R.id.tv_title_content).isShown());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(main.findViewById(R.id.tab_help).isShown());
        assertTrue(main.findViewById(R.id.rb_mine).isShown());
    }

    @Test
    public void secondStartGoesStraightToTheMainScreenAndBearsAFailedCall() throws Exception {
        // An enter count of 1 skips the guide. The server is stopped, so the home screen still
        // shows but its call fails.
        UserPrefs.setEnterCount(app, 1);
        server.stop();
        launch(LoadingActivity.class);
        idleFor(2000);
        MainActivity main = follow(MainActivity.class);
        assertTrue(shown(main) instanceof HomeFragment);
        await(() -> "服务器繁忙，请稍后再试！".equals(latestToast()));
    }

    @Test
    public void tabsOpenTheirScreens() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Waits for the first fragment before any tab is tapped.
        shown(main);
        main.findViewById(R.id.rb_mine).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof MineFragment);
        main.findViewById(R.id.rb_home).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof HomeFragment);
        // The help tab starts an activity instead of swapping the fragment.
        main.findViewById(R.id.tab_help).performClick();
        follow(InitiateHelpActivity.class);
    }
}
