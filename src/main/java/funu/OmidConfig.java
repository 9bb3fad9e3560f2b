package funu;

/**
 * OpenMeasurement's settings: in debug its info messages are logged too.
 */
public final class OmidConfig {
    public static boolean debug = false;

    private OmidConfig() {
    }
}
