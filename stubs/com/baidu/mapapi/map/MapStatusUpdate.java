// Stand-in for the Baidu map SDK's MapStatusUpdate (the SDK is not to be had).
package com.baidu.mapapi.map;

/**
 * A change of map status, made by MapStatusUpdateFactory.
 */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
