package funu;

/**
 * Clamping, interpolation and rounding shared by the animation parsers and the view helpers.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The value at {@code fraction} of the way from {@code start} to {@code end}. */
    public static double lerp(double start, double end, double fraction) {
        return start + fraction * (end - start);
    }

    /** Rounds half up to the nearest int; NaN has no int to round to. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
