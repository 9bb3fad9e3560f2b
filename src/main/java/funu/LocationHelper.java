/*
 * Persists and reads the last known place and the last location time in app settings. Saves are
 * handed to TaskScheduler as tasks, while loads read the settings directly on the calling thread.
 */
package funu;

import android.content.Context;

import com.talnero.core.Settings;
import com.talnero.location.bean.Place;

import com.talnero.core.lang.AppContext;

public class LocationHelper {

    public static void saveLocation(Place district) {
        TaskScheduler.execute(new SaveDistrictTask(district));
    }

    public static void saveLocationTime(long time){
        TaskScheduler.execute(new SaveLocationTimeTask(time));
    }

    public static Place loadLocation() {
        Context ctx = AppContext.getContext();
        Settings appSettings = new Settings(ctx);
        Place district = null;
        // Returns null when no place was stored; otherwise Place.Parser parses the stored string.
        String value = appSettings.get("key_location_district", null);
        if (value != null) {
            district = new Place.Parser().parse(value);
        }
        return district;
    }

    public static long getLastLocationTime(){
        Context ctx = AppContext.getContext();
        Settings appSettings = new Settings(ctx);
        // 0 means no location time has been stored yet.
        return appSettings.getLong("key_http_last_location_time",0);
    }

    public static Place getDefaultPlace() {
        return null;
    }
}
