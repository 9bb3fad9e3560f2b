/*
 * Exposes a single accessor that returns an object's name as a String.
 */
package funu;

public interface Named {
    String getName();
}
