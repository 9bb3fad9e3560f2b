/*
 * Computes width over height, capped at 1. For example, 1080x1920 gives 0.5625 and 1920x1080 gives
 * 1.
 */
package funu;

public class AspectRatioCalculator {

    public float ratio(int width, int height) {
        // A zero or negative side gives 0 instead of dividing.
        if (height <= 0 || width <= 0) {
            return 0f;
        }

        float ratio = width / (float) height;
        if (ratio > 1) {
            ratio = 1;
        }
        return ratio;
    }
}
