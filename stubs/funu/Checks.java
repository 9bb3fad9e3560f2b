/*
 * Stand-in for the OM SDK's argument checks as the app's ad SDK copies them under this name (the
 * Open Measurement SDK, which no registry serves): SdkInitializer and SdkInitializer2 reject a
 * missing context with it, through the same check as ArgumentChecker.
 */
package funu;

public final class Checks {
    private Checks() {
    }

    public static void notNull(Object value, String message) {
        ArgumentChecker.checkNotNull(value, message);
    }
}
