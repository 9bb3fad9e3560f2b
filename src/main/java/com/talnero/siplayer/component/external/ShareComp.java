package com.talnero.siplayer.component.external;

import android.content.Context;

/**
 * The player's share and link actions: the share button, a link or the video's detail opened from
 * the player.
 */
public final class ShareComp {
    private ShareComp() {
    }

    public interface Listener {
        void onShareClicked(String... targets);

        void onOpenUrl(Context context, String url);

        void onOpenDetail(Context context, String itemId);
    }
}
