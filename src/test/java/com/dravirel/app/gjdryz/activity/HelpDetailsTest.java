/*
 * Goes from MasterActivity's paged lists of my helps to HelpDetailsActivity and
 * EvaluationActivity. A page's rows are compared as its ids joined by spaces, in the order given
 * by MyHelpsTest.PAGES. open selects a page, waits for its rows, taps a row's detail area, then
 * follows the started intent until the loading dialog is gone. marks turns the three state views
 * into one string: a request being handled shows only handlingView, a done one only completeView,
 * and one awaiting a rating only the evaluation button. rateElsewhere changes the server's data
 * behind the app, so that reloads can be checked.
 */
package com.dravirel.app.gjdryz.activity;

import static com.dravirel.app.gjdryz.activity.MyHelpsTest.PAGES;
import static com.dravirel.app.gjdryz.activity.MyHelpsTest.list;
import static com.dravirel.app.gjdryz.activity.MyHelpsTest.row;
import static com.dravirel.app.gjdryz.activity.MyHelpsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravirel.app.gjdryz.AppTestSupport;
import com.dravirel.app.gjdryz.R;
import com.dravirel.app.gjdryz.bean.HelpBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A tapped request of my helps shows its details, marked by its state; a handled one can be rated. */
public class HelpDetailsTest extends AppTestSupport {

    /** The marks shown: evaluate button, completed, handling. */
    private static String marks(HelpDetailsActivity details) {
        // Visibilities are ints (VISIBLE 0, GONE 8) joined by spaces, so a request being handled
        // compares as "8 8 0".
        return details.evaluationButton.getVisibility() + " " + details.completeView.getVisibility() + " "
                + details.handlingView.getVisibility();
    }

    /** Opens the details of a row once the page shows the given rows; returns them loaded. */
    private HelpDetailsActivity open(MasterActivity master, int page, String ids, int position) throws Exception {
        ((ViewPager) master.findViewById(R.id.vp_content)).setCurrentItem(page);
        ListView list = list(master, page);
        // The wait holds until the page's load has filled exactly the expected ids, in order.
        await(() -> rows(list).equals(ids));
        row(list, position).findViewById(R.id.ll_detail).performClick();
        HelpDetailsActivity details = follow(HelpDetailsActivity.class);
        // Views are read only once loadingDialog is null, which this test takes as the end of the
        // detail load.
        await(() -> details.loadingDialog == null);
        return details;
    }

    @Test
    public void aTappedRowShowsItsDetailsByState() throws Exception {
        MyHelpsTest.sampleUser(app);
        MasterActivity master = launch(MasterActivity.class);
        ListView waiting = list(master, 0);
        await(() -> rows(waiting).equals(PAGES[0]));
        row(waiting, 0).findViewById(R.id.ll_detail).performClick();
        // A waiting request's row opens nothing: no intent was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        HelpDetailsActivity handling = open(master, 1, PAGES[1], 0);
        assertEquals("单号：202404171011", handling.orderNumView.getText().toString());
        assertEquals(View.GONE + " " + View.GONE + " " + View.VISIBLE, marks(handling));

        HelpDetailsActivity done = open(master, 2, PAGES[2], 0);
        assertEquals(View.GONE + " " + View.VISIBLE + " " + View.GONE, marks(done));
        assertEquals(View.VISIBLE, done.evaluationInfoLayout.getVisibility());
        // The done request's rating bar has five stars, and its content and time come from the
        // stored evaluation.
        assertEquals(5, ((RatingBar) done.findViewById(R.id.rb_grade)).getNumStars());
        assertEquals("回复很快，谢谢", done.evaluationContentView.getText().toString());
        assertEquals("2024-03-25 08:00:00", ((TextView) done.findViewById(R.id.rb_evaluation_time)).getText().toString());

        HelpDetailsActivity rated = open(master, 3, PAGES[3], 0);
        assertEquals(View.VISIBLE + " " + View.GONE + " " + View.GONE, marks(rated));
        rated.evaluationButton.performClick();
        // The button passes the shown request as the serializable extra helpBean. Its id, 1008, is
        // the first row of page 3.
        assertEquals("1008", ((HelpBean) started(EvaluationActivity.class).getSerializableExtra("helpBean")).getId());

        // The details come from yzHelpDetail: a request rated elsewhere since the list loaded shows as done.
        MyHelpsTest.rateElsewhere(server.getPort(), "1007");
        // Row 1 of page 3 is 1007. The list was not reloaded, so it still lists 1007 as awaiting a
        // rating. The details ask the server again, though, and show it done with the content
        // stored by rateElsewhere.
        HelpDetailsActivity ratedElsewhere = open(master, 3, PAGES[3], 1);
        assertEquals(View.GONE + " " + View.VISIBLE + " " + View.GONE, marks(ratedElsewhere));
        assertEquals("ok", ratedElsewhere.evaluationContentView.getText().toString());
    }

    @Test
    public void aRatingIsCheckedSentAndCountsAsDoneInMyHelps() throws Exception {
        MyHelpsTest.sampleUser(app);
        // Three of page 3's requests are rated on the server before the screen loads, which leaves
        // 1008 as the only row to rate.
        for (String id : new String[]{"1007", "1006", "1005"}) {
            MyHelpsTest.rateElsewhere(server.getPort(), id);
        }
        try (ActivityController<MasterActivity> controller = Robolectric.buildActivity(MasterActivity.class).setup()) {
            MasterActivity master = controller.get();
            ((ViewPager) master.findViewById(R.id.vp_content)).setCurrentItem(3);
            ListView list = list(master, 3);
            await(() -> rows(list).equals("1008"));
            row(list, 0).findViewById(R.id.tv_evaluation).performClick();
            EvaluationActivity evaluation = follow(EvaluationActivity.class);
            assertEquals("单号：202404121008", evaluation.orderNumView.getText().toString());

            // Commit checks content before rating. With neither, it toasts for content. With
            // content but no stars, it toasts for the rating.
            evaluation.findViewById(R.id.tv_commit).performClick();
            assertEquals("请输入评价内容！", latestToast());
            evaluation.commentEdit.setText("师傅很专业");
            evaluation.findViewById(R.id.tv_commit).performClick();
            assertEquals("请先评分！", latestToast());
            int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
            // Each star click sets the rating to its own number, 1 to 5. star4 afterwards sets it
            // back to 4, the value the details must show later.
            for (int i = 0; i < stars.length; i++) {
                evaluation.findViewById(stars[i]).performClick();
                assertEquals(i + 1, evaluation.ratingBar.getRating(), 0f);
            }
            evaluation.findViewById(R.id.star4).performClick();
            evaluation.findViewById(R.id.tv_commit).performClick();
            await(() -> "发表评价成功！".equals(latestToast()));
            assertTrue(evaluation.isFinishing());

            // MasterActivity is singleTask: the one below takes the intent and reloads its page;
            // none is left to rate, so that badge hides.
            controller.newIntent(started(MasterActivity.class));
            // After the reload, the page counts show in the badges. The rating page's badge reads
            // - because no request is left to rate.
            await(() -> MyHelpsTest.badges(master).equals("3 3 8 - 14"));
            assertEquals("", rows(list));
            // The done page now starts with the four rated requests, in this order, ahead of its
            // earlier rows.
            HelpDetailsActivity done = open(master, 2, "1008 1007 1006 1005 " + PAGES[2], 0);
            RatingBar grade = done.findViewById(R.id.rb_grade);
            assertEquals("4 of 5", (int) grade.getRating() + " of " + grade.getNumStars());
            assertEquals("师傅很专业", done.evaluationContentView.getText().toString());
        }
    }
}
