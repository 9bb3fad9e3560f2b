package funu;

/**
 * A view that anchors a click: it keeps whether it was clicked and the click time that its
 * tracker gives.
 */
class AnchorView {
    ClickTracker tracker;
    long clickTime;
    boolean clicked;

    interface ClickTracker {
        long getClickTime();
    }
}
