package com.dravirel.app.gjdryz.widget.banner.listener;

/**
 * Told which banner page was clicked.
 */
public interface OnBannerClickListener {
    /**
     * @param position the clicked page, counted from 1
     */
    void OnBannerClick(int position);
}
