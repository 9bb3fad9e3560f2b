/*
 * Declares two controls: request with a long count, and cancel.
 */
package funu;

public interface RequestController {
    void request(long n);

    void cancel();
}
