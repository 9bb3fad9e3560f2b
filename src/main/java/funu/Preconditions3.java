/*
 * Static argument checks that return the value when it passes and otherwise throw:
 * NullPointerException for null, IllegalArgumentException for empty, negative, non-positive or
 * out-of-range values.
 */
package funu;

import android.text.TextUtils;

import java.util.Locale;

public final class Preconditions3 {
    /**
     * TextUtils.isEmpty treats null and length zero alike, so null gives IllegalArgumentException
     * here, not NullPointerException.
     */
    public static <T extends CharSequence> T checkNotEmpty(T reference) {
        if (TextUtils.isEmpty(reference)) {
            throw new IllegalArgumentException();
        }
        return reference;
    }

    public static int checkNonNegative(int value, String errorMessage) {
        if (value < 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Zero fails as well as negatives.
     */
    public static long checkPositive(long value, String message) {
        if (value <= 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * The message goes through String.valueOf, so a null message yields the text "null".
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Both ends are inclusive: for [1, 10], 0 is too low, 10 passes and 11 is too high.
     */
    public static long checkInRange(long value, long start, long end, String name) {
        if (value < start) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name, start, end));
        } else if (value <= end) {
            return value;
        } else {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name, start, end));
        }
    }

    public static long checkNonNegative(long value, String errorMessage) {
        if (value < 0) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }
}
