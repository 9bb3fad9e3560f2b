/*
 * Source that accepts an Observer2 subscriber for values of type T.
 */
package funu;

public interface ObservableSource2<T> {
    void subscribe(Observer2<? super T> observer);
}
