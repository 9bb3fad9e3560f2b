/*
 * Persists three longs in the "pnc" settings store: the last calculated random interval, the last
 * random interval and the last time.
 */
package funu;

import android.content.Context;

import com.talnero.core.Settings;

public class RandomIntervalStore {

    private Settings settings;

    public RandomIntervalStore(Context context) {
        settings = new Settings(context, "pnc");
    }

    public void setLastCalRandomInterval(long value) {
        settings.setLong("last_cal_random_interval", value);
    }

    public void setLastRandomInterval(long value) {
        settings.setLong("last_random_interval", value);
    }

    public void setLastTime(long value) {
        settings.setLong("last_time", value);
    }


    /**
     * Each getter returns Long.MIN_VALUE when the value was never saved, so callers can tell an
     * unset value from zero.
     */
    public long getLastCalRandomInterval() {
        return settings.getLong("last_cal_random_interval", Long.MIN_VALUE);
    }

    public long getLastRandomInterval() {
        return settings.getLong("last_random_interval", Long.MIN_VALUE);
    }

    public long getLastTime() {
        return settings.getLong("last_time", Long.MIN_VALUE);
    }


}
