/*
 * Re-declares RxJava's Consumer under this package, keeping accept's checked Exception.
 */
package funu;

public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {

    @Override
    void accept(T t) throws Exception;

}
