/*
 * Persists one timestamp as "last_time" in the "lpc" settings; getLastTime returns Long.MIN_VALUE
 * until a value has been stored.
 */
package funu;

import android.content.Context;

import com.talnero.core.Settings;

public class LastTimeStore {
    private Settings settings;

    public LastTimeStore(Context context) {
        this.settings = new Settings(context, "lpc");
    }

    public void setLastTime(long time) {
        this.settings.setLong("last_time", time);
    }

    public long getLastTime() {
        return this.settings.getLong("last_time", Long.MIN_VALUE);
    }
}
