// Stand-in for the Baidu map SDK's BaiduMap (the SDK is not to be had): keeps what it is told.
package com.baidu.mapapi.map;

/**
 * The map controller of a MapView. It renders nothing; it keeps the location layer's state and
 * the latest map status so a run can read where the map is centred.
 */
public class BaiduMap {
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus.Builder().build();

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /** Moves at once; there is no animation to run. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
