/*
 * Implemented by anything that can expose an RxJava Observable of T.
 */
package funu;

public interface ObservableSource<T> {
    io.reactivex.Observable<T> getSource();
}
