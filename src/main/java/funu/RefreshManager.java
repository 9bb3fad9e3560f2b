package funu;

/**
 * Refreshes on request: refresh() tells the listener it was made with to refresh
 * (RefreshTask runs it).
 */
class RefreshManager {
    interface Listener {
        void onRefresh();
    }

    private final Listener listener;

    RefreshManager(Listener listener) {
        this.listener = listener;
    }

    void refresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
