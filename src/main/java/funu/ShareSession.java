package funu;

/**
 * The share flow now under way from a video's menu: whether the user has shared in it. A new flow
 * starts with reset.
 */
public final class ShareSession {
    private static boolean shared;
    private static long playedBytes;

    private ShareSession() {
    }

    /** Starts a new share flow. */
    public static void reset() {
        shared = false;
        playedBytes = 0;
    }

    /** Counts bytes of the video played in this flow. */
    public static void add(long bytes) {
        playedBytes += bytes;
    }

    public static long getPlayedBytes() {
        return playedBytes;
    }

    /** The user sent the video in this flow. */
    public static void markShared() {
        shared = true;
    }
}
