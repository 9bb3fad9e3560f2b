package funu;

import android.content.Context;

/**
 * The start work that waits until the app has settled: the router's route tables, which would
 * otherwise load on the first navigation.
 */
public class DeferredInitializer {

    public static void init(Context context) {
        NavigationManager.getInstance().lazyInit();
    }
}
