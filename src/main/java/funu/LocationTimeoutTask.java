/*
 * Runnable that logs a timeout and then reports a result of true with two null values to the
 * location tracker.
 */
package funu;

import com.talnero.core.Logger;

class LocationTimeoutTask implements Runnable {
    final LocationTracker listener;

    LocationTimeoutTask(LocationTracker listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.debug("SZ.Location.Inner", "Inner*****time out");
        this.listener.onLocationResult(true, null, null);
    }
}
