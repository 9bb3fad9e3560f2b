package funu;

import android.content.Context;

/**
 * Loads the ad of an ad card off the main thread and listens to it once shown.
 */
class AsyncLoader {
    final Context context;
    /** The state that waits until the ad's load ends (state 4) before it is told. */
    int pendingState;
    /** Hears the loader's states. */
    ProgressListener stateListener;

    AsyncLoader(Context context) {
        this.context = context;
    }

    /** Tells the state to the loader's listener. */
    void dispatch(int state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
