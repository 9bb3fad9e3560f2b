package funu;

import android.os.Handler;

final class HookedHandler {
    /** The handling that MessageDispatcher9 runs once a main-thread message is recorded. */
    interface Callback extends Handler.Callback {
    }
}
