/*
 * Builds the cloud-config category list, initialises the shared CloudConfig instance with it and
 * registers that instance with ConfigHelper, then forwards app events to the same instance as
 * update or checkUpdate calls. initCategories must run before the other methods so the singleton
 * they reach is set up; the event methods are synchronized on the class, so their calls never
 * overlap.
 */
package funu;

import android.content.Context;

import com.talnero.ccf.CloudConfig;
import com.talnero.ccf.ConfigPair;
import com.talnero.core.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTrigger {
    public static void initCategories(Context context) {
        List<ConfigPair> categories = new ArrayList<>();
        // "ad" is the one category marked local; all the others are remote.
        categories.add(new ConfigPair("ad", ConfigPair.TYPE_LOCAL));
        categories.add(new ConfigPair("online", ConfigPair.TYPE_REMOTE));
        categories.add(new ConfigPair("basics", ConfigPair.TYPE_REMOTE));
        categories.add(new ConfigPair("player", ConfigPair.TYPE_REMOTE));
        categories.add(new ConfigPair("local", ConfigPair.TYPE_REMOTE));
        categories.add(new ConfigPair("feed", ConfigPair.TYPE_REMOTE));
        CloudConfig proxy = CloudConfig.getInstance();
        proxy.init(context, categories);
        ConfigHelper.registerConfig(proxy);
    }

    public static synchronized void trackEvent(Context context, String event) {
        CloudConfig.getInstance().update(context, event);
    }

    /**
     * Maps the broadcast to a stats label: only the name "WifiStateChanged" becomes
     * "network_connected", and any other name is sent as "other".
     */
    public static synchronized void onNetworkChanged(Context context, BroadcastAction command) {
        String action = command.getName();
        command.getSubName();
        String stats = "other";
        if (action.equals("WifiStateChanged")) {
            stats = "network_connected";
        }
        CloudConfig.getInstance().update(context, stats);
    }

    /**
     * The category is set only for hidden starts, before the "app_start" update check, so the
     * check sees that category.
     */
    public static synchronized void trackAppStart(Context context, String category, boolean hidden) {
        if (hidden) {
            CloudConfig.getInstance().setCategory(category);
        }
        CloudConfig.getInstance().checkUpdate(context, "app_start");
    }
}
