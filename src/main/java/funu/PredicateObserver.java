/*
 * Extends io.reactivex.d with a boolean test on a value of type T.
 */
package funu;

public interface PredicateObserver<T> extends io.reactivex.d<T> {
  boolean test(T value);
}
