package funu;

/**
 * A panel that tells its callback when it has closed.
 */
class ClosablePanel {
    Callback callback;

    interface Callback {
        void onClosed();
    }
}
