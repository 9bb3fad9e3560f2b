/*
 * When NetworkUtils reports a low network, hands the host view's context, reached through the
 * player event listener, to PlayerServiceManager's network handler, and does nothing if no handler
 * is registered.
 */
package com.talnero.video.feed.player;

import com.talnero.siplayer.PlayerServiceManager;

import funu.NetworkUtils;

class NetworkReadyCallback implements NetworkUtils.NetworkListener {
    final PlayerStateView.PlayerEventListener eventListener;

    NetworkReadyCallback(PlayerStateView.PlayerEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void networkReadyOnLow() {
        if (PlayerServiceManager.getInstance().getNetworkHandler() != null) {
            PlayerServiceManager.getInstance().getNetworkHandler().onLowNetwork(eventListener.getHostView().getContext());
        }
    }
}
