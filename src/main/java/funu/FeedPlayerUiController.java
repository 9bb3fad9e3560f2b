package funu;

import android.content.Context;

import com.talnero.siplayer.component.external.PlayNextComp;

/**
 * The UI controller of the detail page's player: it has the next-video countdown, and hands the
 * UI's play-next action to its action listener.
 */
public class FeedPlayerUiController extends PlayerUiController {
    private final Context context;
    private PlaybackBridge actionListener;

    public FeedPlayerUiController(Context context) {
        this.context = context;
        addComponent(new PlayNextComp());
    }

    public Context getContext() {
        return context;
    }

    public void setActionListener(PlaybackBridge listener) {
        actionListener = listener;
    }

    /** The UI's play-next action (the countdown's end, its next button). */
    public void playNext() {
        if (actionListener != null) {
            actionListener.onPlayNext();
        }
    }
}
