/*
 * Single-method contract through which an object describes itself into a Description.
 */
package funu;

public interface Describable {

    void describeTo(Description description);

}
