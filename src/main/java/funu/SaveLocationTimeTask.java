/*
 * Stores the given time in app settings under the last location time key when run.
 */
package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

final class SaveLocationTimeTask implements Runnable {
    final long time;

    SaveLocationTimeTask(long time) {
        this.time = time;
    }

    @Override
    public void run() {
        new Settings(AppContext.getContext()).setLong("key_http_last_location_time", time);
    }
}
