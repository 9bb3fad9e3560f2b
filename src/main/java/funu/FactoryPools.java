package funu;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.List;

/**
 * Provides various {@link androidx.core.util.Pools.Pool} implementations.
 */
public final class FactoryPools {

    /**
     * Returns a {@link Pool} of {@link Poolable} objects of type {@link T}.
     *
     * @param size the maximum number of objects that can be held in the pool.
     * @param factory an {@link Factory} for producing new objects when none is
     *            available in the pool.
     */
    public static <T extends Poolable> Pool<T> createPool(
            int size, Factory<T> factory) {
        // SynchronizedPool rejects a size of zero or less with IllegalArgumentException.
        Pool<T> pool = new SynchronizedPool<T>(size);
        return wrapPool(pool, factory);
    }

    /**
     * One shared instance serves every element type through an unchecked cast.
     */
    private static final Resetter<Object> NOOP_RESETTER =
            new EmptyCallback();

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> getNoopResetter() {
        return (Resetter<T>) NOOP_RESETTER;
    }

    /**
     * Returns a {@link Pool} that contains a list of type {@link T}.
     *
     * @param <T> type of {@link List}s stored in the pool.
     */
    public static <T> Pool<List<T>> createListPool() {
        // 20 lists are kept at most.
        return createListPool(20);
    }

    /**
     * Returns a {@link Pool} that contains a list of type {@link T}.
     *
     * @param <T> Type of {@link List}s stored in the pool.
     * @param size the maximum number of {@link List}s that can be held in the pool.
     */
    public static <T> Pool<List<T>> createListPool(int size) {
        Pool<List<T>> pool = new SynchronizedPool<List<T>>(size);
        ListFactory factory = new ListFactory();
        Resetter<List<T>> callback = new ListResetter();
        return wrapPool(pool, factory, callback);
    }

    private static <T extends Poolable> Pool<T> wrapPool(
            Pool<T> pool, Factory<T> factory) {
        return wrapPool(pool, factory, FactoryPools.<T>getNoopResetter());
    }

    private static <T> Pool<T> wrapPool(
            Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    private static final class FactoryPool<T> implements Pool<T> {
        private final Factory<T> factory;
        private final androidx.core.util.Pools.Pool<T> pool;
        private final Resetter<T> resetter;

        FactoryPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty pool falls back to the factory, so acquire never returns a pooled null.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v(
                            "FactoryPools",
                            "Created new " + result.getClass());
                }
            }
            // Marks the object live again whether it came from the pool or is new.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateHolder().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // Marked recycled before resetting. The mark stays even if the pool is full and drops
            // the instance.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateHolder().setRecycled(true);
            }
            // Reset runs before the object goes back, so a later acquire gets it already cleared.
            resetter.reset(instance);
            // False when the pool is full. SynchronizedPool throws IllegalStateException if the
            // instance is already pooled.
            return pool.release(instance);
        }
    }

    /**
     * A factory used to allocate new instances of a class of type {@link T} when none are
     * available.
     *
     * @param <T> The type of object that will be produced by this factory
     */
    public interface Factory<T> {
        /**
         * Returns a new instance of the appropriate type.
         */
        T create();
    }

    /**
     * A simple callback that can reset an object before it is returned to the pool.
     *
     * @param <T> The type of object being reset
     */
    public interface Resetter<T> {
        /**
         * Resets the given object before it is returned to the pool.
         *
         * @param object The object to be reset.
         */
        void reset(T object);
    }

    /**
     * An interface that can be implemented by classes that have mutable internal state that needs
     * to be reset between uses.
     */
    public interface Poolable {

        /**
         * Returns the {@link RecycleState} of this {@link Poolable} object.
         */
        RecycleState getStateHolder();
    }
}
