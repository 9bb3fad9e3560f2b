/*
 * Interface for work that can be cancelled; cancel may throw any exception.
 */
package funu;

public interface Cancellable {
    void cancel() throws Exception;
}
