package funu;

import android.content.Context;

/**
 * Watches the CPI ads' resolved download URLs and stores the install referrer each one carries.
 */
public class CpiObserver {
    final Context context;

    public CpiObserver(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Stores the referrer of the ad's package from its resolved URL, off the caller's thread. */
    public void onUrlResolved(String url, String adId, String packageName) {
        TaskExecutor.submit(new ReferrerUpdater(this, url, adId, packageName));
    }
}
