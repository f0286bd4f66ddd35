/*
 * Draws the tabs inside a horizontal LinearLayout and paints the indicator itself in onDraw.
 * PageListener writes currentPosition and currentOffset as the pager moves, then invalidates;
 * onDraw reads those two fields to place the line. setViewPager must come after the pager has its
 * adapter, because it reads the page count and titles from it. Page events reach a listener from
 * setOnPageChangeListener only through PageListener.
 */
package com.dravirel.app.gjdryz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of equally wide tabs, one per page of a ViewPager, with a line under the current tab.
 * A tab shows the page title (null titles give an empty, still clickable cell); clicking a tab
 * selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Optional; checked for null before each forwarded call.
     */
    private ViewPager.OnPageChangeListener delegate;
    private int currentPosition = 0;
    private float currentOffset = 0f;
    private Paint indicatorPaint = new Paint();
    private int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the strip's width, so the weighted tabs share
        // that width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator is never painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFF2B7DE0);
        // Converts 2 dp to pixels, e.g. 4 px at density 2.0.
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager's page changes.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        // Removes tabs from an earlier call, so the strip holds exactly one tab per page.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new TabClickListener(i));
            // Width 0 with weight 1 gives every tab the same share, e.g. four tabs in 400 px get
            // 100 px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the line under the pager's current page rather than the first tab.
        currentPosition = pager.getCurrentItem();
        invalidate();
    }

    /** The pager's page events are handed on to this listener. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no tabs there is nothing to underline, and getChildAt would return null.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Slides the line towards the next tab while the pager scrolls.
        if (currentOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // With tabs 100 px wide at 0–100 and 100–200 and an offset of 0.25, the line spans 25
            // to 125.
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // The line fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The pager then reports scroll and selection events, which move the line through
            // PageListener.
            pager.setCurrentItem(position);
        }
    }

    class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left while two pages are in view, and positionOffset,
            // from 0 up to but not including 1, is how far the next one has slid in.
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
            if (delegate != null) {
                delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // The offset is cleared so the line rests fully under the selected tab.
            currentOffset = 0f;
            invalidate();
            if (delegate != null) {
                delegate.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only forwarded; scroll state does not change the drawing.
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    }
}
