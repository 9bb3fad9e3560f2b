package funu;

/**
 * Hears the states of a loader or host (4: it has ended or closed). A listener overrides one of
 * the two methods, which stand for each other (AdLoadCallback2 hears a player's states as
 * onProgress).
 */
public interface ProgressListener {
    default void onStateChanged(int state) {
        onProgress(state);
    }

    default void onProgress(int progress) {
        onStateChanged(progress);
    }
}
