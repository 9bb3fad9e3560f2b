/*
 * Callback reporting either completion or an error with its message and cause.
 */
package funu;

public interface CompletionListener {
    void onComplete();

    void onError(String message, Throwable throwable);
}
