package com.dravirel.app.gjdryz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that asks for a refresh when it is pulled down while its first row is fully shown.
 * One pull gives one onRefresh; no other is given until onRefreshComplete.
 */
public class PullListView extends ListView {

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing = false;
    private boolean pullFromTop = false;
    private float downY;
    /** Downward drag, in pixels, that makes a pull. */
    private final int pullDistance;

    public PullListView(Context context) {
        this(context, null);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener, true);
    }

    /**
     * @param enabled whether a pull now asks for a refresh (the list's scroll listeners switch it
     *                off while the first row is scrolled away)
     */
    public void setOnRefreshListener(OnRefreshListener listener, boolean enabled) {
        refreshListener = listener;
        refreshEnabled = enabled;
    }

    /** Ends the refresh, so the next pull asks again. */
    public void onRefreshComplete() {
        refreshing = false;
    }

    /** Seen here rather than in onTouchEvent, so pulls that start on a header's child count too. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullFromTop = isAtTop();
                break;
            case MotionEvent.ACTION_UP:
                if (pullFromTop && isAtTop() && ev.getY() - downY > pullDistance
                        && refreshEnabled && !refreshing && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
                pullFromTop = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullFromTop = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
