/*
 * Stand-in for the Beyla analytics SDK's tracker, which no registry serves. The analytics service
 * is not rebuilt: while BeylaConfig leaves the SDK enabled, each event, page and error that the
 * app reports is written to logcat under the tag "Beyla" and goes no further.
 */
package funu;

import android.content.Context;
import android.util.Log;

import com.talnero.core.stats.PageInfo;
import com.talnero.core.stats.StatsReporter2;
import com.talnero.net.rmframework.NetConfigRegistry;

import java.util.HashMap;

public class BeylaTracker extends StatsReporter2 {
    private static final String TAG = "Beyla";

    public BeylaTracker(Context context, String appToken, boolean pageEnabled, boolean eventEnabled) {
        super(pageEnabled, eventEnabled);
    }

    /** Which common parameters the SDK's reports carry: the stand-in sends no reports. */
    public static void init(NetConfigRegistry.ReportSettings settings) {
    }

    /** The tracker that the SDK's own components report through: the stand-in has none. */
    public static void setTracker(BeylaTracker beylaTracker) {
    }

    private void log(String record) {
        if (BeylaConfig.isEnabled()) {
            Log.i(TAG, record);
        }
    }

    @Override
    public String getName() {
        return "Beyla";
    }

    @Override
    public void onEvent(Context context, String eventName) {
        log(eventName);
    }

    @Override
    public void onEventWithLabel(Context context, String eventName, String label) {
        log(eventName + " label=" + label);
    }

    @Override
    public void onEventWithInfo(Context context, String eventName, HashMap<String, String> info) {
        log(eventName + " " + info);
    }

    @Override
    public void onEventWithValue(Context context, String eventName, HashMap<String, String> info, int value) {
        log(eventName + " " + info + " value=" + value);
    }

    @Override
    public void onThrowable(Context context, Throwable throwable) {
        log("throwable " + throwable);
    }

    @Override
    public void onPageStart(String pageName, PageInfo pageInfo, String pveCur) {
        log("page start " + pageName);
    }

    @Override
    public void onPageEnd(String pageName, PageInfo pageInfo, String viewTime) {
        log("page end " + pageName);
    }

    @Override
    public void onError(Context context, String error) {
        log("error " + error);
    }

    @Override
    public void flush() {
    }
}
