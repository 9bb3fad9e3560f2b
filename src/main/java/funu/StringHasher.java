/*
 * Returns the argument's String.hashCode; a null argument throws NullPointerException.
 */
package funu;

public class StringHasher {
    public static int hashOf(String str) {
        return str.hashCode();
    }
}
