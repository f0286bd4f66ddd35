/*
 * Runs the app once as a JUnit test. It starts AppServer on the port taken from the server_url
 * string and builds the activity that the manifest's launcher intent names. It then advances the
 * main looper past the splash delay and follows at most one intent that was started. After letting
 * loaded data settle, it dumps the visible texts and a PNG of the decor view. The server is
 * stopped in finally, whatever the launch does. collectTexts walks the view tree depth first and
 * skips hidden branches.
 */
package com.dravirel.app.gjdryz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import appserver.AppServer;

/**
 * The README's start command: starts the server stand-in on the port of the app's setting,
 * launches the launcher activity through its manifest intent, lets the splash time pass, prints
 * the screen now shown and writes it to target/screen.png. Robolectric is the app's host here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Only the port of server_url is read here. The app keeps its own host and path, so its
        // requests reach this server.
        AppServer server = AppServer.start(android.net.Uri.parse(app.getString(R.string.server_url)).getPort(),
                "stubs/appserver/data.json");
        try {
            // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER entry. Its component
            // names the class loaded below, so the first screen follows whatever the manifest
            // declares.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // Three seconds of looper time run every delayed task that falls due within them, such
            // as the splash screen's, without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only the first started intent is followed. If the launcher started none, the
            // launcher itself is the screen captured.
            if (next != null) {
                activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                        .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            // Fifty rounds of 100 ms looper time, about five seconds in all. Each round runs the
            // work that is due. The 20 ms real sleeps give other threads, such as network answers,
            // time to post their results.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("Screen: " + activity.getClass().getSimpleName() + "\nTexts:" + texts);
            // createBitmap throws on a zero width or height, so this needs the decor view to have
            // been laid out by setup.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream doesn't create directories, so target must already exist under the
            // working directory.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Visits views depth first in child order and appends " [text]" for each shown TextView that
     * has text. Buttons count too, since a Button is a TextView. isShown is false when the view or
     * any ancestor is not visible, so a hidden branch is skipped whole.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
