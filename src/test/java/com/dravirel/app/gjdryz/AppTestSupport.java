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

    @After
    public void stopServer() {
        // Ends the screens the test launched: fragments kept in static fields (FragmentFactory)
        // are then free for the next test's screens.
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

    protected String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
