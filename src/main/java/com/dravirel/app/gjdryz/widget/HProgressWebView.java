/*
 * Lays a horizontal ProgressBar over the page's own content and drives it from a WebChromeClient
 * that the constructor installs. Scrolling moves the bar along with the scroll offset, so it stays
 * in view.
 */
package com.dravirel.app.gjdryz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin horizontal progress bar along its top; the bar hides when the page is
 * fully loaded.
 */
@SuppressWarnings("deprecation")
public class HProgressWebView extends WebView {

    private ProgressBar progressBar;

    public HProgressWebView(Context context) {
        this(context, null);
    }

    public HProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2.0 the bar is 6 px tall; the cast truncates, so density 1.5 gives 4 px.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView is itself an AbsoluteLayout, so its children take absolute x and y, here 0 and
        // 0.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        // A later setWebChromeClient by a caller replaces this client, and the bar then stops
        // updating.
        setWebChromeClient(new ProgressChromeClient());
    }

    /** Keeps the bar at the top of the visible area while the page scrolls. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // l and t are the scroll offsets in content coordinates, so placing the bar at them puts
        // it at the visible top-left.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Any value below 100 shows the bar again, so a new page load brings it back after an
            // earlier one hid it.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
