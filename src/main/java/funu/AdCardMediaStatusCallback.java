package funu;

/**
 * Logs what became of an ad card's video; the player itself tells the ad.
 */
class AdCardMediaStatusCallback implements VideoPlayerView.MediaStatusCallback {
    private static final String TAG = "AD.AdCardHolder";
    final AdCardHolder holder;

    AdCardMediaStatusCallback(AdCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared() {
        AppLogger.debug(TAG, "video prepared");
    }

    @Override
    public void onCompleted() {
        AppLogger.debug(TAG, "video completed");
    }

    @Override
    public void onError(String reason) {
        AppLogger.debug(TAG, "video error: " + reason);
    }
}
