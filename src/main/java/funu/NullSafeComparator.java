/*
 * Orders comparables so that null sorts before any non-null value. The same reference, including
 * two nulls, compares equal. Otherwise first.compareTo(second) decides.
 */
package funu;

class NullSafeComparator {
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<?>> int compareNullable(T first, T second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return ((Comparable<Object>) first).compareTo(second);
    }
}
