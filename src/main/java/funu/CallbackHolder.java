package funu;

/**
 * Holds the callback types of an ad's web page.
 */
public final class CallbackHolder {
    private CallbackHolder() {
    }

    /**
     * Told once the page is ready for the calls of its script.
     */
    public interface ReadyCallback {
        void onReady();
    }
}
