package funu;

import android.location.Location;

/** Hears the end of a location fetch: a fix, or a timeout with none. */
interface LocationTracker {
    void onLocationResult(boolean timedOut, Location location, String error);
}
