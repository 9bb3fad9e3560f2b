package funu;

import android.content.Context;

/**
 * Loads the ad of an ad card off the main thread and listens to it once shown.
 */
class AsyncLoader {
    final Context context;

    AsyncLoader(Context context) {
        this.context = context;
    }
}
