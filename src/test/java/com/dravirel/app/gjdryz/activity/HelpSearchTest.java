/*
 * Tests the keyword search screen against a local server. dataFile gives that server a copy of the
 * shared data with eight extra matching requests, so that twelve requests match. The single test
 * goes through a blank keyword, a first page of ten, a failed pull for page two and its retry, the
 * last-page notice, and a keyword with no match. When the server is restarted during the test it
 * loads a file built the same way, so the page counter the activity keeps can be checked across
 * the outage.
 */
package com.dravirel.app.gjdryz.activity;

import static com.dravirel.app.gjdryz.activity.MyHelpsTest.pullUp;
import static com.dravirel.app.gjdryz.activity.MyHelpsTest.row;
import static com.dravirel.app.gjdryz.activity.MyHelpsTest.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.HelpBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import appserver.AppServer;

/** Searching my helps by a keyword of their content. */
public class HelpSearchTest extends AppTestSupport {

    /** The shared data with eight more requests holding 水 (older than the others): twelve in all. */
    @Override
    protected String dataFile() {
        try {
            // super.dataFile() gives the path of the shared JSON. Only the copy written out below
            // holds the added entries; the shared file is left as it is.
            JsonObject data = JsonParser.parseReader(Files.newBufferedReader(Paths.get(super.dataFile())))
                    .getAsJsonObject();
            JsonArray helps = data.getAsJsonArray("helps");
            for (int i = 1; i <= 8; i++) {
                // Index 11 is the twelfth help. deepCopy keeps the id changes below off the source
                // entry and off the other copies.
                JsonObject help = helps.get(11).getAsJsonObject().deepCopy(); // 1012, 厨房水管漏水
                // Worked: i = 1 gives id 1101, order number "202403011101" and time 01:00, and i =
                // 8 gives 1108 at 08:00. The order number's last four digits equal the id, which
                // is what rows() reads.
                help.addProperty("id", "" + (1100 + i));
                help.addProperty("orderNumber", "20240301" + (1100 + i));
                // "0" + i forms a two-digit hour only because i stays below 10.
                help.addProperty("helpTime", "2024-03-01 0" + i + ":00:00");
                helps.add(help);
            }
            // The temp file is removed when the JVM exits.
            Path file = Files.createTempFile("helps", ".json");
            file.toFile().deleteOnExit();
            // Files.write returns the path it wrote, and that path's string becomes the data file
            // the server loads.
            return Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8)).toString();
        } catch (IOException e) {
            // The override declares no checked exception, so an IOException is rethrown unchecked
            // and fails the setup.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aKeywordListsMatchingRequestsTenAPageThenMoreByPullingUp() throws Exception {
        MyHelpsTest.sampleUser(app);
        SearchActivity search = launch(SearchActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        View button = search.findViewById(R.id.tv_search);
        ListView list = search.findViewById(R.id.lv_search_content);
        // The button is hidden while the input is empty and appears once any text is typed, even
        // blanks. Blanks are still refused with the toast checked below.
        assertEquals(View.GONE, button.getVisibility());
        input.setText("  ");
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals("请输入搜索内容！", latestToast());

        input.setText("水");
        button.performClick();
        // Worked: the first page holds ten of the twelve matches, the four originals 1012 1009
        // 1005 1001 and then the copies from 1108 down to 1103.
        await(() -> list.getCount() == 10);
        assertEquals("1012 1009 1005 1001 1108 1107 1106 1105 1104 1103", rows(list));
        row(list, 0).findViewById(R.id.ll_detail).performClick(); // state 0: opens nothing
        // Because the first row's click starts nothing, the started activity checked next comes
        // from this click.
        row(list, 1).findViewById(R.id.ll_detail).performClick();
        assertEquals("1009", ((HelpBean) started(HelpDetailsActivity.class).getSerializableExtra("helpBean")).getId());
        // Selecting the last row and scrolling by a full height puts the list at its end before
        // the pull-up gesture is sent.
        list.setSelection(9);
        idleFor(100);
        list.scrollListBy(list.getHeight());
        // A pull with the server down fails; the next one asks for page 2 again.
        int port = server.getPort();
        // The port is kept so the restarted server answers at the address the app already uses.
        server.stop();
        pullUp(search.findViewById(R.id.ptrv_search_content));
        await(() -> "服务器繁忙，请稍后再试！".equals(latestToast()));
        // After the failure the page counter is still 1.
        assertEquals(1, search.page);
        server = AppServer.start(port, dataFile());
        pullUp(search.findViewById(R.id.ptrv_search_content));
        // Worked: the retry brings the last two matches, 1102 and 1101, for twelve rows.
        await(() -> list.getCount() == 12);

        list.setSelection(11);
        idleFor(100);
        list.scrollListBy(list.getHeight());
        pullUp(search.findViewById(R.id.ptrv_search_content));
        await(() -> "已到最后一页".equals(latestToast()));
        // The counter moved to 2 with the successful load, and the extra pull adds no rows.
        assertEquals(2, search.page);
        assertEquals(12, list.getCount());

        // A keyword no request holds leaves an empty list.
        input.setText("煤气");
        button.performClick();
        // The new keyword's result replaces the old rows instead of being added to them.
        await(() -> list.getCount() == 0);
    }
}
