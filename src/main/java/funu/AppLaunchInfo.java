package funu;

import com.talnero.core.lang.AppContext;

/**
 * When this run of the app was launched, on the elapsed-realtime clock, as the launch recorded it.
 */
public final class AppLaunchInfo {
    public static final AppLaunchInfo instance = new AppLaunchInfo();

    private AppLaunchInfo() {
    }

    public long getLaunchTime() {
        return AppContext.getStartTime();
    }
}
