package com.talnero.siplayer;

import android.content.Context;

import com.talnero.widget.dialog.custom.NetworkOpeningCustomDialog;

/**
 * The services that the player's views hand work to: the network handler is told when a retry
 * finds no connection, and offers to turn the network on.
 */
public class PlayerServiceManager {
    /** Told when the player needs a network and finds none. */
    public interface NetworkHandler {
        void onLowNetwork(Context context);
    }

    private static final PlayerServiceManager INSTANCE = new PlayerServiceManager();

    private final NetworkHandler networkHandler = NetworkOpeningCustomDialog::showDialog;

    public static PlayerServiceManager getInstance() {
        return INSTANCE;
    }

    public NetworkHandler getNetworkHandler() {
        return networkHandler;
    }
}
