package com.talnero.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The ad loads' owner: its items go in their sort key's order ({@link SortKeyComparator}), its
 * messages run on the main thread's {@link LoadHandler}.
 */
class AdLoadManager {

    static class LoadHandler extends Handler {
        LoadHandler() {
            super(Looper.getMainLooper());
        }
    }
}
