package funu;

/**
 * 带有一个 key 的抽象数据流, key 在子类构造时传入.
 */
public abstract class KeyedObservable<K, T> extends io.reactivex.c<T> {
    /**
     * Fixed at construction, so no subclass can change the key a stream carries.
     */
    final K key;

    protected KeyedObservable(K key) {
        this.key = key;
    }
}
