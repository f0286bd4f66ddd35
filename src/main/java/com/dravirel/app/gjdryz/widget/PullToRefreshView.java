package com.dravirel.app.gjdryz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * Wraps the list given as its child in the layout. Pulling down while the list's first row is
 * fully shown asks the header listener to refresh (when enabled); pulling up while its last row
 * is fully shown asks the footer listener for more. One pull asks once, and no other is asked
 * until onRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private AdapterView<?> adapterView;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean refreshEnabled = true;
    private boolean refreshing = false;
    private int pullState = PULL_NONE;
    private float downY;
    private final int touchSlop;
    /** Drag, in pixels, that makes a pull. */
    private final int pullDistance;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && adapterView == null; i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView) {
                adapterView = (AdapterView<?>) child;
            }
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /** Switches pulling down on or off; pulling up is always on. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Ends the refresh or load, so the next pull asks again. */
    public void onRefreshComplete() {
        refreshing = false;
    }

    /** Takes the drag from the list once it is a pull at the list's top or end. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && isListAtTop()) {
                    pullState = PULL_DOWN;
                } else if (dy < -touchSlop && isListAtBottom()) {
                    pullState = PULL_UP;
                }
                return pullState != PULL_NONE;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing) {
            float dy = ev.getY() - downY;
            if (pullState == PULL_DOWN && dy > pullDistance && headerListener != null) {
                refreshing = true;
                headerListener.onRefresh(this);
            } else if (pullState == PULL_UP && -dy > pullDistance && footerListener != null) {
                refreshing = true;
                footerListener.onLoadMore(this);
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            pullState = PULL_NONE;
        }
        return true;
    }

    private boolean isListAtTop() {
        if (adapterView == null || adapterView.getVisibility() != VISIBLE) {
            return false;
        }
        View first = adapterView.getChildAt(0);
        return adapterView.getFirstVisiblePosition() == 0
                && (first == null || first.getTop() >= adapterView.getPaddingTop());
    }

    private boolean isListAtBottom() {
        if (adapterView == null || adapterView.getVisibility() != VISIBLE || adapterView.getCount() == 0) {
            return false;
        }
        View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
        return adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
                && last != null && last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
    }

    public interface OnHeaderRefreshListener {
        void onRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onLoadMore(PullToRefreshView view);
    }
}
