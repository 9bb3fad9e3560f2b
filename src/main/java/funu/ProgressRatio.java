/*
 * Computes count over total, clamped to 0..1: 3 of 4 gives 0.75, 5 of 4 gives 1, and non-positive
 * inputs give 0.
 */
package funu;

public class ProgressRatio {
    public float ratio(int count, int total) {
        float result;
        // Returning early also avoids dividing by zero.
        if (total <= 0 || count <= 0) {
            return 0.0f;
        }
        float value = ((float) count) / ((float) total);
        if (value > 1.0f) {
            result = 1.0f;
        } else {
            result = value;
        }
        return result;
    }
}
