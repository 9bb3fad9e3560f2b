/*
 * Memoizes a Cancellable. The first get calls the delegate once under the instance lock, stores
 * the result and drops the delegate; later calls read the volatile field and return without
 * locking. provider wraps a delegate only when it is not already a ScopedProvider, so wrapping
 * twice adds no second layer.
 */
package funu;

public final class ScopedProvider<T> implements Cancellable<T>, TypedItem<T> {
    /**
     * Sentinel distinct from every real result, so even a null result counts as computed and is
     * cached.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Cancellable<T> delegate;

    private ScopedProvider(Cancellable<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have stored a result between
                // the first check and acquiring it.
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    // If the delegate's get re-entered this get and already stored a value, a
                    // different result here throws rather than overwriting it.
                    checkReentrantResult(this.instance, result);
                    this.instance = result;
                    // Clears the delegate after the first result, since get never calls it again.
                    this.delegate = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Returns actual when nothing was stored yet or the very same object was stored; otherwise
     * throws IllegalStateException naming both values.
     */
    public static Object checkReentrantResult(Object expected, Object actual) {
        if (expected == UNINITIALIZED || expected == actual) {
            return actual;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + expected + " & " + actual + ". This is likely due to a circular dependency.");
    }

    public static <P extends Cancellable<T>, T> Cancellable<T> provider(P delegate) {
        Preconditions4.requireNonNull(delegate);
        return delegate instanceof ScopedProvider ? delegate : new ScopedProvider(delegate);
    }

}
