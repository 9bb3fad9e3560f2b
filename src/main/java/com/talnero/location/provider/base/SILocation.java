package com.talnero.location.provider.base;

/**
 * One location fix as the location providers hand it on: latitude and longitude in degrees and
 * the time of the fix in milliseconds since the epoch.
 */
public class SILocation {
    private final double latitude;
    private final double longitude;
    private final long time;

    public SILocation(double latitude, double longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }
}
