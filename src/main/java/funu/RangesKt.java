/*
 * Static int, long and float range helpers in the style of Kotlin ranges: clamping a value to a
 * bound or interval, and building descending or half-open progressions.
 */
package funu;

class RangesKt extends RangesBase {
    public static IntProgression downTo(int $this$downTo, int to) {
        // Step -1 makes a descending progression, e.g. downTo(5, 2) covers 5, 4, 3, 2.
        return IntProgression.Companion.fromClosedRange($this$downTo, to, -1);
    }

    public static int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
        // An inverted range has no valid result, so it throws; with min equal to max every input
        // returns that value, e.g. coerceIn(7, 3, 3) is 3.
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        }
        return $this$coerceIn < minimumValue ? minimumValue : $this$coerceIn > maximumValue ? maximumValue : $this$coerceIn;
    }

    public static IntRange until(int $this$until, int to) {
        // The end is exclusive and stored as to - 1; for Integer.MIN_VALUE that would overflow to
        // MAX_VALUE, so the empty range is returned instead. until(0, 3) is 0..2.
        return to <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange($this$until, to - 1);
    }

    public static float coerceAtLeast(float $this$coerceAtLeast, float minimumValue) {
        return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
    }

    public static int coerceAtMost(int $this$coerceAtMost, int maximumValue) {
        return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
    }

    public static int coerceAtLeast(int $this$coerceAtLeast, int minimumValue) {
        return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
    }

    public static long coerceAtLeast(long $this$coerceAtLeast, long minimumValue) {
        return $this$coerceAtLeast < minimumValue ? minimumValue : $this$coerceAtLeast;
    }

    public static long coerceAtMost(long $this$coerceAtMost, long maximumValue) {
        return $this$coerceAtMost > maximumValue ? maximumValue : $this$coerceAtMost;
    }
}
