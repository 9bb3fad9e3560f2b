package com.talnero.siplayer.component.external;

/**
 * The player's loading: buffering starts and ends, and how far the video is buffered.
 */
public final class BufferComp {
    private BufferComp() {
    }

    public interface Listener {
        void onBufferingChanged(boolean buffering, long position);

        void onBufferUpdate(long bufferedPosition, long duration);

        void onLoadingChanged(boolean loading, String reason);
    }
}
