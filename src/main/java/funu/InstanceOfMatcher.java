/*
 * Accepts any non-null item that is an instance of a given class. Primitive classes are boxed
 * first, so int.class accepts Integer values. A mismatch is described as "null" or as the item
 * followed by its real class name. describeTo names the original type as passed in, not the boxed
 * one.
 */
package funu;

public class InstanceOfMatcher extends bma<Object> {
    private final Class<?> type;
    private final Class<?> boxedType;

    public InstanceOfMatcher(final Class<?> type) {
        this.type = type;
        this.boxedType = toBoxedType(type);
    }

    /**
     * Maps each of the eight primitive classes to its wrapper, such as double.class to
     * Double.class. Any other class, void.class included, is returned unchanged.
     */
    private static Class<?> toBoxedType(final Class<?> type) {
        if (boolean.class.equals(type)) {
            return Boolean.class;
        }
        if (byte.class.equals(type)) {
            return Byte.class;
        }
        if (char.class.equals(type)) {
            return Character.class;
        }
        if (double.class.equals(type)) {
            return Double.class;
        }
        if (float.class.equals(type)) {
            return Float.class;
        }
        if (int.class.equals(type)) {
            return Integer.class;
        }
        if (long.class.equals(type)) {
            return Long.class;
        }
        if (short.class.equals(type)) {
            return Short.class;
        }
        return type;
    }

    @Override
    protected boolean a(final Object item, final ama mismatchDescription) {
        if (item == null) {
            mismatchDescription.a("null");
            return false;
        }

        // Example: with type int.class, the item 5 is an Integer, so it matches. With Number.class
        // it also matches, because isInstance accepts subclasses.
        if (!boxedType.isInstance(item)) {
            mismatchDescription.a(item).a(" is a " + item.getClass().getName());
            return false;
        }

        return true;
    }

    @Override
    public void describeTo(final ama description) {
        description.a("an instance of ").a(type.getName());
    }

    public static <T> cma<T> instanceOf(final Class<T> type) {
        // The cast is unchecked and only retypes the same matcher for the caller's type.
        return (cma<T>) new InstanceOfMatcher(type);
    }
}
