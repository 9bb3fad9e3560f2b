/*
 * Builds the list of stats reporters from boolean config flags. Firebase, AppsFlyer, Beyla and
 * Metis are each checked in turn, and they are added in that order. Each reporter is added only
 * when its page flag or event flag is true. Each reporter is set up in its own try block, so a
 * config or constructor failure drops only that reporter.
 */
package funu;

import android.content.Context;

import com.talnero.core.ConfigHelper;
import com.talnero.core.stats.StatsReporter2;
import com.talnero.core.stats.StatsReporterProvider;
import com.talnero.metis.MetisStats;
import com.talnero.rmi.RmiBridge;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsTrackers implements StatsReporterProvider {
    @Override // com.talnero.core.stats.StatsReporterProvider
    public List<StatsReporter2> getReporters(Context context) {
        // Nothing here throws out of the method, so a caller always gets a list, possibly empty.
        List<StatsReporter2> categories = new ArrayList<>();
        try {
            boolean pageUse = ConfigHelper.getBoolean(context, "firebase_page_use", true);
            boolean eventUse = ConfigHelper.getBoolean(context, "firebase_event_use", true);
            if (pageUse || eventUse) {
                categories.add(new FirebaseStats(pageUse, eventUse));
            }
        } catch (Exception e) {
        }
        try {
            // Page tracking for AppsFlyer defaults to false, unlike the other reporters, so by
            // default it tracks events only.
            boolean pageUse = ConfigHelper.getBoolean(context, "appsflyer_page_use", false);
            boolean eventUse = ConfigHelper.getBoolean(context, "appsflyer_event_use", true);
            if (pageUse || eventUse) {
                categories.add(new AppsFlyerStats(pageUse, eventUse));
            }
        } catch (Exception e) {
        }
        try {
            boolean pageUse = ConfigHelper.getBoolean(context, "beyla_page_use", true);
            boolean eventUse = ConfigHelper.getBoolean(context, "beyla_event_use", true);
            if (pageUse || eventUse) {
                // The static Beyla setup must run before the tracker is constructed. The new
                // instance is then registered statically as well as returned in the list.
                BeylaTracker.init(RmiBridge.getProvider());
                BeylaConfig.setNetworkListener(new NetworkStatusListener(this));
                BeylaConfig.configure(ConfigHelper.getConfig(context, "beyla_params"), ConfigHelper.getBoolean(context, "beyla_support_backend", true), ConfigHelper.getBoolean(context, "beyla_use_https", false));
                BeylaTracker beylaTracker = new BeylaTracker(context, null, pageUse, eventUse);
                categories.add(beylaTracker);
                BeylaTracker.setTracker(beylaTracker);
            }
            // Logger7 is tied to the event flag alone. It sits in the same try block, so it is
            // skipped if any Beyla setup step above throws.
            if (eventUse) {
                Logger7.log(RmiBridge.getProvider());
            }
        } catch (Exception e) {
        }
        try {
            boolean pageUse = ConfigHelper.getBoolean(context, "metis_page_use", true);
            boolean eventUse = ConfigHelper.getBoolean(context, "metis_event_use", true);
            if (pageUse || eventUse) {
                categories.add(new MetisStats(pageUse, eventUse));
            }
        } catch (Exception e) {
        }
        return categories;
    }
}
