/*
 * Switches MainActivity to the mine tab and checks two things. The service-line tap starts nothing
 * until a user is set up, then dials R.string.customer_service. The about entry's web page URL is
 * built on R.string.server_url and is fetched directly to check that the server answers it as
 * UTF-8 HTML.
 */
package com.dravirel.app.gjdryz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.activity.AboutActivity;
import com.dravirel.app.gjdryz.activity.MainActivity;
import com.dravirel.app.gjdryz.activity.MyHelpsTest;
import com.dravirel.app.gjdryz.utils.UserPrefs;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The mine tab's customer-service line and about page. */
public class MineTabTest extends AppTestSupport {

    @Test
    public void theServiceLineDialsOnlyWithAPhoneAndAboutLoadsItsPage() throws Exception {
        // Only a village name is saved, so the first service-line tap starts no activity.
        UserPrefs.setVillageName(app, "阳光花园");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        await(() -> main.findViewById(R.id.tv_server_person) != null);
        main.findViewById(R.id.tv_server_person).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The profile form saves a phone and hands its result back to the tab.
        MyHelpsTest.sampleUser(app);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The result is delivered by calling onActivityResult with REQUEST_CODE_WRITE_VILLAGE,
        // RESULT_OK and no data intent. After that the tap dials.
        mine.onActivityResult(MineFragment.REQUEST_CODE_WRITE_VILLAGE, Activity.RESULT_OK, null);
        main.findViewById(R.id.tv_server_person).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the customer_service string resource.
        assertEquals("tel:" + app.getString(R.string.customer_service), dial.getDataString());

        main.findViewById(R.id.ll_about).performClick();
        AboutActivity about = follow(AboutActivity.class);
        String url = shadowOf((WebView) about.findViewById(R.id.content)).getLastLoadedUrl();
        // The page URL is server_url followed by the interface path with method=aboutWe and
        // isPage=1.
        assertEquals(app.getString(R.string.server_url) + "gjdrService/interface?method=aboutWe&isPage=1", url);
        // Robolectric's web view loads nothing; the page it is given comes from the server.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("text/html;charset=UTF-8", page.getContentType());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h3>关于我们</h3>"));
    }
}
