package funu;

import android.content.Context;

/**
 * Watches the CPI ads' resolved download URLs; its ReferrerUpdater stores the install referrer
 * each one carries.
 */
public class CpiObserver {
    final Context context;

    public CpiObserver(Context context) {
        this.context = context.getApplicationContext();
    }
}
