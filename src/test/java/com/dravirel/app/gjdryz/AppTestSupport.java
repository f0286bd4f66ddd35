package com.dravirel.app.gjdryz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravirel.app.gjdryz.activity.MainActivity;
import com.dravirel.app.gjdryz.activity.MyHelpsTest;
import com.dravirel.app.gjdryz.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Runs each test with the server stand-in on the port of the app's setting, and joins screens the
 * way the system would: an intent a screen starts is launched by the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected Application app;
    protected AppServer server;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppServer.start(Uri.parse(app.getString(R.string.server_url)).getPort(), dataFile());
    }

    /**
     * Ends the screens the test launched, last first, as the system would: what they left in
     * statics (FragmentFactory's fragments) is then free for the next test's screens.
     */
    @After
    public void stopServer() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            launched.get(i).close();
        }
        server.stop();
    }

    /** The data file the server starts with. */
    protected String dataFile() {
        return "stubs/appserver/data.json";
    }

    /** Runs the main thread until the condition holds: answers come back from other threads. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached in 10 s");
    }

    /** Lets the given time pass on the main thread's clock. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    /** The next intent a screen started, checked to open the given screen. */
    protected Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Launches the next screen started, checked to be of the given type. */
    protected <T extends Activity> T follow(Class<T> type) {
        return launch(type, started(type));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The home grid's cell of that title, tapped with the estate 东和春天 (id 1) saved. */
    protected <T extends Activity> T openCell(String title, Class<T> type) throws Exception {
        UserPrefs.setVillageId(app, "1");
        UserPrefs.setVillageName(app, "东和春天");
        MainActivity main = launch(MainActivity.class);
        await(() -> main.findViewById(R.id.gv_home_content) != null);
        GridView grid = main.findViewById(R.id.gv_home_content);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (title.equals(text(cell, R.id.item_name))) {
                cell.performClick();
            }
        }
        return follow(type);
    }

    /** Drags the list down by 100 dp, as a finger pulls it. */
    protected static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        float down = 10, up = down + 100 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, down, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, up, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, up, 0));
    }

    /**
     * Waits for the list's ten rows and flings it to its end by touch, first with the server down
     * (the busy toast), then with it up again; waits for page 2's two.
     */
    protected void flingToTheNextPage(ListView list) throws Exception {
        await(() -> list.getCount() == 10);
        int port = server.getPort();
        server.stop();
        idleFor(100);
        MyHelpsTest.pullUp(list);
        idleFor(2000);
        await(() -> "服务器繁忙，请稍后再试！".equals(latestToast()));
        server = AppServer.start(port, dataFile());
        MyHelpsTest.pullUp(list);
        idleFor(2000);
        await(() -> list.getCount() == 12);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
