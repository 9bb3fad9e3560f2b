package funu;

import android.content.Context;

import java.util.HashMap;

/**
 * One stats backend as the ads SDK's event task sends to it; each StatsReporter2 is one.
 */
public interface StatsCollector {
    boolean isEnabled();

    void onEvent(Context context, String eventName, HashMap info);
}
