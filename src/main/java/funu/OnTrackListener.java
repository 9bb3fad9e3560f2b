package funu;

/**
 * Hears what becomes of an own-network ad shown full screen.
 */
public interface OnTrackListener {
    /** The ad's views are filled and shown. */
    void onShown();

    /** The ad's page closes after its action. */
    void onClose();
}
