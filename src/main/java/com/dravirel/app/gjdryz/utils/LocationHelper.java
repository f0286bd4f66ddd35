package com.dravirel.app.gjdryz.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Keeps the device's latest position in latitude and longitude, read from the platform's
 * LocationManager. Both stay 0 until a position is known.
 */
public class LocationHelper {
    /**
     * Updates come at most this often, in milliseconds.
     */
    private static final long MIN_TIME_MILLIS = 5000;
    /**
     * and only after a move of at least this many metres.
     */
    private static final float MIN_DISTANCE_METERS = 10;

    private static LocationHelper instance;

    public static double latitude;
    public static double longitude;

    private LocationHelper() {
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Takes the newest last-known position of the enabled providers, then listens to each of them
     * on the main thread.
     */
    public void startLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        if (newest != null) {
            update(newest);
        }
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, MIN_TIME_MILLIS, MIN_DISTANCE_METERS,
                    new PositionListener(), Looper.getMainLooper());
        }
    }

    private static void update(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Copies every new position into latitude and longitude.
     */
    private static class PositionListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            update(location);
        }

        // Older platforms require these; the provider's state does not change the saved position.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
