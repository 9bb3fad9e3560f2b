/*
 * Static guard helpers. requireNonNull returns its argument or throws a bare NullPointerException.
 * checkState throws IllegalStateException carrying String.valueOf of the message, so a null
 * message becomes the text null.
 */
package funu;

public final class Preconditions {

    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

}
