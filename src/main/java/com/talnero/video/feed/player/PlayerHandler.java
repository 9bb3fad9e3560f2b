/*
 * Hides the owner's mute icon when message 1 arrives, and routes every dispatch through
 * MessageDispatcher so that messages can be recorded first.
 */
package com.talnero.video.feed.player;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {

    final PlayerStateView owner;

    PlayerHandler(PlayerStateView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            this.owner.hideMuteIcon(true);
        }
    }

    /**
     * Reaches Handler's own dispatch directly. Calling the overridden dispatchMessage here would
     * loop back into MessageDispatcher endlessly.
     */
    final void dispatchToSuper(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        MessageDispatcher.dispatch(this, msg);
    }
}
