package funu;

/** Hears the states of a loader or host (4: it has ended or closed). */
public interface ProgressListener {
    void onStateChanged(int state);
}
