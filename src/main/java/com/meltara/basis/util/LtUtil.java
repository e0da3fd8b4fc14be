package com.meltara.basis.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's location.
 */
public final class LtUtil {

    private static volatile MapLocationData data;

    private LtUtil() {
    }

    /**
     * The location last found; touches no system service, so it may be read at any time. Null
     * before a location has been found.
     */
    public static MapLocationData getData() {
        return data;
    }

    /**
     * Asks the enabled location providers now for their latest fix and keeps the newest.
     * Returns the location last found when none has a fix or permission is missing.
     */
    public static MapLocationData getDataSync(Context context) {
        LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException ignored) {
                // No location permission: keep the location last found.
            }
        }
        if (newest != null) {
            data = new MapLocationData(newest.getLongitude(), newest.getLatitude());
        }
        return data;
    }

    public static class MapLocationData {

        private final double longitude;
        private final double latitude;

        public MapLocationData(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
