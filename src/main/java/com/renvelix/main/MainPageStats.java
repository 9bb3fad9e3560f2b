/*
 * Reports one stats event carrying the app's startup count, then logs the same parameters.
 */
package com.renvelix.main;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.StartupUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MainPageStats {
    public MainPageStats() {
        super();
    }

    public static void reportMainPageStart() {
        // Any failure in building or sending the event is swallowed, so reporting never throws to
        // the caller.
        try {
            HashMap params = new LinkedHashMap();
            // The count is sent as a string value.
            params.put("startup_cnt", String.valueOf(StartupUtils.getStartupCount()));
            StatsReporter.onEvent(AppContext.get(), "UF_FirstStartMain", params);
            Logger.log("FirstStartStats", "statsMainPageStart: " + params);
        }
        catch(Exception e) {
            // stats failures are ignored
        }
    }
}
