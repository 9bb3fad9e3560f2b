/*
 * Describable matcher that tests any object and writes an explanation of a mismatch into a
 * Description.
 */
package funu;

public interface TypeMatcher<T> extends Describable {

    boolean matches(Object item);

    void describeMismatch(Object item, Description description);
}
