/*
 * Checks MainActivity's double-back exit. A first back only toasts more_click_to_exit, and so does
 * a back more than two seconds after the last one. A back within two seconds finishes the main
 * screen together with the MasterActivity opened from it. back sends a full down and up pair, as
 * one key press delivers.
 */
package com.dravirel.app.gjdryz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Leaving the app by pressing back twice on the main screen. */
public class ExitTest extends AppTestSupport {

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aSecondBackWithinTwoSecondsClosesEveryScreen() throws Exception {
        MyHelpsTest.sampleUser(app);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        // The mine page is built after the tab click, so its help row is awaited before it is
        // tapped.
        await(() -> main.findViewById(R.id.ll_help) != null);
        main.findViewById(R.id.ll_help).performClick();
        MasterActivity master = follow(MasterActivity.class);

        back(main);
        assertEquals(app.getString(R.string.more_click_to_exit), latestToast());
        assertFalse(main.isFinishing());
        // The screen reads the wall clock: more than two seconds later, a back only toasts again.
        long pressed = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - pressed > 2000);
        // Clearing the first toast makes the next assertion see a new toast rather than the old
        // text still held.
        ShadowToast.reset();
        back(main);
        assertEquals(app.getString(R.string.more_click_to_exit), latestToast());
        assertFalse(main.isFinishing());

        back(main);
        // This back came right after the previous one, well inside two seconds.
        assertTrue(main.isFinishing());
        assertTrue(master.isFinishing());
    }
}
