/*
 * After the base listener's own handling, forwards each location update to the owning
 * LocationFetcher's onLocationResult with false and a null third argument.
 */
package funu;

import android.location.Location;

import com.talnero.core.Logger;

class InnerLocationListener extends LocationFetcher.BaseLocationListener {
    final LocationFetcher locationFetcher;

    InnerLocationListener(LocationFetcher fetcher) {
        // Qualified super call: the base listener is an inner class of LocationFetcher and needs
        // this enclosing instance.
        fetcher.super();
        this.locationFetcher = fetcher;
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        Logger.debug("SZ.Location.Inner", "Inner*****onLocationChanged gps: " + location);
        this.locationFetcher.onLocationResult(false, location, null);
    }
}
