/*
 * On click, flips the shared startMuted flag and applies it to the player and the icon. It then
 * restarts a 5000 ms delay for message 1, which PlayerHandler turns into hiding the mute icon, and
 * notifies the UI callback.
 */
package com.talnero.video.feed.player;

import android.view.View;

class MuteClickListener implements  View.OnClickListener {

    final PlayerStateView player;
    MuteClickListener(PlayerStateView player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        if (this.player.player == null) {
            return;
        }
        PlayerStateView.startMuted = !PlayerStateView.startMuted;
        this.player.player.setMute(PlayerStateView.startMuted);
        this.player.updateMuteIconImage(PlayerStateView.startMuted);
        // Removing the pending message first makes repeated clicks restart the hide delay rather
        // than queue several hides.
        this.player.handler.removeMessages(1);
        this.player.handler.sendEmptyMessageDelayed(1, 5000L);
        if (this.player.uiCallback != null) {
            this.player.uiCallback.onStateMuteIconClick(PlayerStateView.startMuted);
        }
    }
}
