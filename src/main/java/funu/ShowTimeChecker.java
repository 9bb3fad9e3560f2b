package funu;

/**
 * Tells when a playing video card of the subs feed shows its quick comment box: once playback has
 * run for a few seconds, so the box does not cover a video the user is only scrolling past.
 */
public final class ShowTimeChecker {
    /** Played time, in milliseconds, after which the quick comment box shows. */
    static final long SHOW_AFTER_MS = 5000L;

    private ShowTimeChecker() {
    }

    /**
     * @param playedMs the card's playback position in milliseconds
     */
    public static boolean isTimeReached(long playedMs) {
        return playedMs >= SHOW_AFTER_MS;
    }
}
