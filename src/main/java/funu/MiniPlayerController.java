package funu;

import com.talnero.siplayer.PlayerController;

/**
 * The playback mode of a small player (a preview in a card or a corner): while attached, the
 * player plays muted and starts over at the video's end; detached, its sound comes back.
 */
class MiniPlayerController extends EmptyPlayerComponent {
    private PlayerController controller;

    @Override
    public void attach(PlayerController controller) {
        this.controller = controller;
        controller.mute(true);
        controller.setAutoPlay(true);
        controller.setLooping(true);
    }

    @Override
    public void detach() {
        if (controller != null) {
            controller.mute(false);
            controller.setLooping(false);
        }
        controller = null;
    }
}
