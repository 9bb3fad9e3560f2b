package funu;

/**
 * RxJava's mapping function under the app's name: apply may throw checked exceptions.
 */
public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
}
