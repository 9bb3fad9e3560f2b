/*
 * Builds the player container's components: one from DefaultComponentFactory under key 7, and a
 * PlayerStateView under key 2 that receives the stored UI callback.
 */
package com.talnero.video.feed.player;

import android.content.Context;

import funu.BasePlayerContainer;
import funu.DefaultComponentFactory;

public class PlayerStateContainer extends BasePlayerContainer {

    PlayerStateView.PlayerUiCallback stateCallback;

    public PlayerStateContainer(Context context) {
        super(context);
    }

    @Override
    public void initComponents() {
        Context context = getContext();
        addComponent(7,DefaultComponentFactory.create(context));
        PlayerStateView stateView = new PlayerStateView(context);
        // The callback is read only at this point, so setStateCompCallback must be called before
        // initComponents runs for it to reach the PlayerStateView.
        stateView.setUIStateEndCallback(this.stateCallback);
        addComponent(2, stateView);

    }

    public void setStateCompCallback(PlayerStateView.PlayerUiCallback callback) {
        this.stateCallback = callback;
    }
}
