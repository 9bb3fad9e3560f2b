package funu;

/**
 * The error layer of an ad's video player: shown with the kind of error that stopped playback,
 * hidden when it plays again.
 */
public interface ErrorCover {
    void showError(String errorType, Throwable e);

    void hideError();
}
