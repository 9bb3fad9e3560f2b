package com.talnero.siplayer.component.external;

import android.content.Context;

/**
 * What the app outside the player hears from a player's overlay.
 */
public interface ExternalComponent {
    /** Hears of a tap on the video's source name. */
    interface Listener {
        void onSourceClick(Context context, String sourceName);
    }

    /** Hears of a tap on the overlay's action button, with the video's item id. */
    interface ActionListener extends Listener {
        void onAction(Context context, String itemId);
    }
}
