/*
 * Matcher that compares a value with the expected one by equals, except that arrays, including
 * primitive ones, are compared element by element and recursively, so two int arrays holding the
 * same numbers match.
 */
package funu;

import java.lang.reflect.Array;

public class IsEqualMatcher<T> extends BaseMatcher<T> {
    private final Object expected;

    public IsEqualMatcher(T expected) {
        this.expected = expected;
    }

    /**
     * Assumes equal lengths, which arraysEqual checks first; Array.get boxes primitive elements.
     */
    private static boolean elementsEqual(Object left, Object right) {
        for(int i = 0; i < Array.getLength(left); ++i) {
            if (!deepEquals(Array.get(left, i), Array.get(right, i))) {
                return false;
            }
        }

        return true;
    }

    private static boolean arraysEqual(Object left, Object right) {
        return lengthsEqual(left, right) && elementsEqual(left, right);
    }

    private static boolean lengthsEqual(Object left, Object right) {
        return Array.getLength(left) == Array.getLength(right);
    }

    /**
     * Two nulls match, and null against non-null fails. An array on the left matches only an array
     * of equal length with deep-equal elements, for example {1,{2}} against {1,{2}}. Anything else
     * falls to left.equals(right).
     */
    private static boolean deepEquals(Object left, Object right) {
        boolean result = true;
        if (left == null) {
            if (right != null) {
                result = false;
            }

            return result;
        } else if (right != null && isArray2(left)) {
            result = false;
            if (isArray2(right)) {
                result = arraysEqual(left, right);
            }

            return result;
        } else {
            return left.equals(right);
        }
    }

    @Override
    public void describeTo(Description description) {
        description.appendValue(this.expected);
    }

    @Override
    public boolean matches(Object actual) {
        return deepEquals(actual, this.expected);
    }

    private static boolean isArray2(Object value) {
        return value.getClass().isArray();
    }

    public static <T> Matcher<T> equalTo(T value) {
        return new IsEqualMatcher<>(value);
    }
}
