// Stand-in for the Baidu map SDK's MapView (the SDK is not to be had): a plain background, no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A map view for layouts. It draws a plain background and hands out one BaiduMap.
 */
public class MapView extends View {
    private static final int MAP_BACKGROUND = 0xFFF2EFE9;

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(MAP_BACKGROUND);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(MAP_BACKGROUND);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
        // Nothing is drawn in the background, so there is nothing to pause.
    }

    public void onResume() {
        // Nothing was paused.
    }

    public void onDestroy() {
        // No native renderer holds resources.
    }
}
