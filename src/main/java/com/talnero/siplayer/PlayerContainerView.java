package com.talnero.siplayer;

import android.content.Context;

import com.talnero.siplayer.player.base.PlayerEvents;
import com.talnero.siplayer.source.VideoSource;

import funu.PlayerStateComponent;
import funu.PlayerUiController;

/**
 * The player of a page that moves one player from item to item (the video detail page): the
 * VideoPlayerView with the page's UI controller over it. It tells its config listener when it is
 * put into an item's container and when it leaves one, and lets its media go while the page is in
 * the background.
 */
public class PlayerContainerView extends VideoPlayerView implements PlayerEvents {
    private PlayerUiController uiController;
    private ControlsListener configListener;
    private int renderType;
    private boolean inBackground;

    public PlayerContainerView(Context context) {
        super(context);
    }

    @Override
    public void addListener(Listener listener) {
        addPlayerListener(listener);
    }

    public void setPlayerUIController(PlayerUiController controller) {
        uiController = controller;
        controller.attach(this);
    }

    /** A state layer as the player's UI: it is laid over the video, with a UI controller of its own. */
    public void setPlayerUIController(PlayerStateComponent stateComponent) {
        setStateComponent(stateComponent);
        setPlayerUIController(new PlayerUiController());
    }

    public PlayerUiController getPlayerUIController() {
        return uiController;
    }

    public void setVideoConfigListener(ControlsListener listener) {
        configListener = listener;
    }

    /** The surface the video is drawn on: 0 is the TextureView, the only one this player has. */
    public void setDefaultRenderType(int type) {
        renderType = type;
    }

    public int getDefaultRenderType() {
        return renderType;
    }

    /** The source now in the player. */
    /**
     * Plays the stream of the given quality (its name among the source's streams); with restart,
     * prepared again from where it is.
     */
    public void setUrl(String quality, boolean restart) {
        if (getSource() == null) {
            return;
        }
        getSource().setName(quality);
        if (restart) {
            restorePlay();
        }
    }

    /** Hands a player event to the state layer, as a controller's sendEvent does. */
    public void sendEvent(int event, Object extra) {
        notifyEvent(event, extra);
    }

    public VideoSource getMedia() {
        return getSource();
    }

    /** Prepares the source again from its saved position. */
    public void prepare() {
        VideoSource media = getMedia();
        if (media != null) {
            play(media);
        }
    }

    /** Plays the source from its start. */
    public void restart() {
        seekTo(0);
        start();
    }

    /** In the background the player lets its media go, keeping the position for the next prepare. */
    public void setInBackground(boolean background) {
        inBackground = background;
        if (background) {
            stop();
        }
    }

    public boolean isInBackground() {
        return inBackground;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (configListener != null) {
            configListener.onLockChanged(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (configListener != null) {
            configListener.onControlsVisibilityChanged(getSource() == null);
        }
    }
}
