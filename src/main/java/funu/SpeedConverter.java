package funu;

/**
 * Turns the barrage speed setting, in dp a second, into pixels a second on this screen.
 */
public final class SpeedConverter {
    public static int toPixelsPerSecond(int dpPerSecond) {
        return DensityUtils.dpToPx(dpPerSecond);
    }
}
