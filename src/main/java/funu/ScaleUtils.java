package funu;

/**
 * Interpolates a scale from a start value up to full size (1).
 */
public final class ScaleUtils {
    private ScaleUtils() {
    }

    /**
     * The value at fraction (0 to 1) of the way from start to 1; e.g. start 0.45 at 0.5 is 0.725.
     */
    public static float interpolateToFull(float start, float fraction) {
        return start + (1f - start) * fraction;
    }
}
