/*
 * Stand-in for the Mintegral SDK's argument check, which no registry serves: a null argument is
 * refused with the given message.
 */
package funu;

public class ArgumentChecker {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
