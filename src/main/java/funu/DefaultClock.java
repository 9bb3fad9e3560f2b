package funu;

import android.os.SystemClock;

/**
 * The clock of the device: wall time from System, time since boot from SystemClock.
 */
public class DefaultClock implements Clock {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
