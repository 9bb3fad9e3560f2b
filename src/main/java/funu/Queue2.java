/*
 * Minimal queue contract: offer adds, poll removes and may throw, plus clear and isEmpty.
 */
package funu;

public interface Queue2<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Exception;
}
