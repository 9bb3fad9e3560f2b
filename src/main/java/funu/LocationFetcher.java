package funu;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talnero.core.Logger;

/**
 * Asks the device's GPS for one fix and hands the first result, the fix or a timeout, to the
 * tracker; it then stops listening.
 */
class LocationFetcher implements LocationTracker {
    private final Context context;
    private final LocationTracker tracker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationListener listener;
    private Runnable timeout;
    private boolean done;
    /** The last fix that the listener saw. */
    Location lastFix;

    LocationFetcher(Context context, LocationTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    /** Starts listening for the GPS fix; without one in timeoutMillis, the result is a timeout. */
    void fetch(long timeoutMillis) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            listener = new InnerLocationListener(this);
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            Logger.debug("SZ.Location.Inner", "request failed: " + e);
            onLocationResult(false, null, e.toString());
            return;
        }
        timeout = new LocationTimeoutTask(this);
        handler.postDelayed(timeout, timeoutMillis);
    }

    @Override
    public synchronized void onLocationResult(boolean timedOut, Location location, String error) {
        if (done) {
            return;
        }
        done = true;
        if (timeout != null) {
            handler.removeCallbacks(timeout);
        }
        if (listener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        }
        tracker.onLocationResult(timedOut, location, error);
    }

    /** Keeps each fix that the GPS gives. */
    class BaseLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            lastFix = location;
        }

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
