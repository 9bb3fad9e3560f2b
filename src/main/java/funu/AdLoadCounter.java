package funu;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * How many ads the app has asked its ad server for ahead of showing them.
 */
public class AdLoadCounter {
    private static final AtomicInteger loading = new AtomicInteger();

    public static void addLoadingCount(Context context, int count) {
        AppLogger.debug("AD.LoadCounter", context.getPackageName() + " loading ads: " + loading.addAndGet(count));
    }
}
