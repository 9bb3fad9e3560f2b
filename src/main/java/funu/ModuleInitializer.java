/*
 * Static module hooks: isRouteAllowed asks ComponentGate about a route for AdsInitializer,
 * shutdown resets the gate, and initServices installs the stats listener, download delegate and
 * inject handler.
 */
package funu;

import android.content.Context;

import com.talnero.ads.download.DownloadDelegate;
import com.talnero.ads.inject.InjectManager;

public class ModuleInitializer {

    public static boolean isRouteAllowed(Context context, String str) {
        return ComponentGate.check(context, AdsInitializer.class, str);
    }

    public static void shutdown() {
        ComponentGate.reset();
    }

    public static void initServices() {
        AdEventTracker.setListener(new StatsReporter2());
        EventReporter2.setHandler(new DownloadDelegate());
        InjectManager.register(new AdInjectHandler());
    }
}
