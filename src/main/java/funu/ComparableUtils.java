/*
 * Static entry point that compares two comparables by delegating to
 * NullSafeComparator.compareNullable.
 */
package funu;

public final class ComparableUtils extends ComparableSupport {
    public static <T extends Comparable<?>> int compare(T t, T t2) {
        return NullSafeComparator.compareNullable(t, t2);
    }
}
