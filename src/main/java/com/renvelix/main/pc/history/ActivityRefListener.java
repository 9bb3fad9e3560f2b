/*
 * Holds a reference to the history activity for a registry listener; it overrides no callback
 * methods of its own.
 */
package com.renvelix.main.pc.history;

import funu.ListenerRegistry2;

class ActivityRefListener implements ListenerRegistry2.Listener {
    final VideoHistoryActivity activity;

    ActivityRefListener(VideoHistoryActivity activity) {
        this.activity = activity;
    }
}
