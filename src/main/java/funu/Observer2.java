package funu;

/**
 * {@link Observer2} subscribe stream of values.
 *
 * @param <T> type of values
 */
public interface Observer2<T> {
    /**
     * onSubscribe will be called when the observer subscribe to observe value updates.
     *
     * @param requestController the request controller
     */
    void onSubscribe(RequestController requestController);

    /**
     * onNext will be called when a new value is available.
     *
     * @param t the new value
     */
    void onNext(T t);

    /**
     * onError will be called when error happens.
     *
     * @param t the Throwable
     */
    void onError(Throwable t);

    /**
     * onComplete will be called when completes.
     */
    void onComplete();
}
