/*
 * Two-argument consumer whose accept may throw any Exception.
 */
package funu;

public interface ThrowingBiConsumer<T1, T2> {
    void accept(T1 first, T2 second) throws Exception;
}
