package funu;

import com.talnero.core.Logger;

/**
 * Network service discovery outcomes of this device's services.
 */
final class NsdHelper {
    private NsdHelper() {
    }

    /**
     * The service did not register under its own name: it is logged under the caller's tag.
     */
    static void handleRegistrationFailure(String tag) {
        Logger.warn(tag, "nsd service registration failed or was renamed");
    }
}
