package funu;

import com.talnero.siplayer.PlayerController;

/**
 * The playback mode of a player shown in full on its page: while attached, the player plays with
 * its sound, starts once prepared and stops at the video's end.
 */
class DefaultPlayerController extends EmptyPlayerComponent {

    @Override
    public void attach(PlayerController controller) {
        controller.mute(false);
        controller.setAutoPlay(true);
        controller.setLooping(false);
    }
}
