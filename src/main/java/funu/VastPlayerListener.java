package funu;

/**
 * Hears a VAST video ad's player: the stages of its playback, the user's actions on it and its
 * companion (end) view; each event carries the player's value for it (the played time in ms for a
 * click).
 */
public interface VastPlayerListener {
    void onCreativeView();

    void onCreativeCompanionView();

    void onStart(String value);

    void onFirstQuartile(String value);

    void onMidpoint(String value);

    void onThirdQuartile(String value);

    void onComplete(String value);

    void onProgress(String value);

    void onPause(String value);

    void onResume(String value);

    void onRewind(String value);

    void onSkip(String value);

    void onMute(String value);

    void onUnmute(String value);

    void onExpand(String value);

    void onClick(String value);

    void onClickCompanionView(String value);

    void onClosed(String value);

    void onError(String value);
}
