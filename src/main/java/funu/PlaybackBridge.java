package funu;

/**
 * Hands the UI controller's actions to the presenter that plays the page's videos.
 */
public class PlaybackBridge {
    private final VideoPlayPresenter presenter;
    private final PlaybackListener listener;

    public PlaybackBridge(VideoPlayPresenter presenter, PlaybackListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    /** The UI asks for the next video, unless the page has none. */
    public void onPlayNext() {
        if (presenter.getPlayer().getPlayerUIController().isNextEnabled()) {
            listener.onAction("play_next", null);
            presenter.playNext();
        }
    }
}
