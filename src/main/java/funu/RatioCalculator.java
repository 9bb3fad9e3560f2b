/*
 * Returns value/total capped at 1, or 0 unless both are positive: 3 and 4 give 0.75; 5 and 4 give
 * 1.
 */
package funu;

public class RatioCalculator {
    public RatioCalculator() {
    }

    public float clampedRatio(int value, int total) {
        float calRatio = total > 0 && value > 0 ? (float)value / (float)total : 0.0F;
        return calRatio > 1.0F ? 1.0F : calRatio;
    }
}
