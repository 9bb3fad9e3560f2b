package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.StatsReporter;

/**
 * The network state at the app's start, which the feeds' load stats carry along. init() takes it
 * when the splash is created; flush() sends what the stats backends hold.
 */
public class StatsHelper {
    public static final StatsHelper INSTANCE = new StatsHelper();

    private static volatile String launchNetwork;

    public static void init() {
        launchNetwork = getNetworkStatus();
    }

    /** The network type now: OFFLINE, WIFI, MOBILE, ETHERNET or OTHER. */
    public static String getNetworkStatus() {
        return NetUtils.getNetworkTypeName(NetUtils.getNetworkType(AppContext.getContext()));
    }

    /** The network at start and now, as "start_net=...;net=...". */
    public static String getExtraInfo() {
        return "start_net=" + launchNetwork + ";net=" + getNetworkStatus();
    }

    public void flush() {
        StatsReporter.forceUpload();
    }
}
