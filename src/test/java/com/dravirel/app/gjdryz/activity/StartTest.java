package com.dravirel.app.gjdryz.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;

import org.junit.Test;

public class StartTest extends AppTestSupport {

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() throws Exception {
        launch(LoadingActivity.class);
        idleFor(2000);
        WelcomeActivity welcome = follow(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        welcome.findViewById(R.id.enter).performClick();
        MainActivity main = follow(MainActivity.class);
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
    }
}
