/*
 * Tests the update check on the main screen against a server whose data file offers a given
 * version. dataFile offers 1.1 with code 2 by default. The second test restarts the server on the
 * app's port with three offers, none of which may prompt. start saves an estate and waits until
 * main.updateUrl is set, so the check is known to have run before any dialog is looked at.
 */
package com.dravirel.app.gjdryz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.utils.UserPrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import appserver.AppServer;

/** The app is version 1.0 (code 1); the server offers 1.1 (code 2) unless a test restarts it. */
public class UpdateCheckTest extends AppTestSupport {
    /**
     * Every offer uses this link, and the dialog's confirm opens it.
     */
    private static final String LINK = "http://www.app-server.example/download/app-release-1.1.apk";

    @Override
    protected String dataFile() {
        return offering("1.1", "2");
    }

    /** A copy of the data file whose server offers the given version. */
    private static String offering(String name, String code) {
        try {
            // Reads the shared data file from a path relative to the working directory, not from
            // super.dataFile().
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                    Paths.get("stubs/appserver/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject version = data.getAsJsonObject("version");
            // The version name and code are stored as strings.
            version.addProperty("versionName", name);
            version.addProperty("versionCode", code);
            version.addProperty("path", LINK);
            Path copy = Files.createTempFile("data", ".json");
            // The copy is removed when the JVM exits.
            copy.toFile().deleteOnExit();
            Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
            return copy.toString();
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError and fails the test.
            throw new AssertionError(e);
        }
    }

    /** Starts the main screen with an estate saved, so no other dialog comes up, and waits for the answer. */
    private MainActivity start() throws InterruptedException {
        // With an estate saved no other dialog comes up, so the latest dialog can only be the
        // update prompt.
        UserPrefs.setVillageId(app, "1");
        UserPrefs.setVillageName(app, "东和春天");
        MainActivity main = launch(MainActivity.class);
        await(() -> main.updateUrl != null);
        return main;
    }

    @Test
    public void newerVersionAsksToUpdateAndOpensItsLink() throws Exception {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新版本更新", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_ensure).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(LINK), view.getData());
        // The confirm also dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void noDialogUnlessTheNameDiffersAndTheCodeIsHigher() throws Exception {
        // Worked: each offer fails one condition. The first repeats both name and code, the second
        // changes the name but keeps code 1, and the third raises the code but keeps the name.
        String[][] offers = {{"1.0", "1"}, {"1.1", "1"}, {"1.0", "2"}};
        for (String[] offer : offers) {
            server.stop();
            // The port is taken from the app's server_url, so the app reaches the restarted
            // server.
            server = AppServer.start(Uri.parse(app.getString(R.string.server_url)).getPort(),
                    offering(offer[0], offer[1]));
            start();
            // On failure the message names the offer that raised a dialog.
            assertNull(offer[0] + " " + offer[1], ShadowDialog.getLatestDialog());
        }
    }
}
