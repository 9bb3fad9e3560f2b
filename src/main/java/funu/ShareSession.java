package funu;

/**
 * The share flow now under way from a video's menu: whether the user has shared in it. A new flow
 * starts with reset.
 */
public final class ShareSession {
    private static boolean shared;

    private ShareSession() {
    }

    /** Starts a new share flow. */
    public static void reset() {
        shared = false;
    }

    /** The user sent the video in this flow. */
    public static void markShared() {
        shared = true;
    }
}
