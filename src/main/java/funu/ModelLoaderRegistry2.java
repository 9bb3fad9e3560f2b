/*
 * Wraps a ModelLoaderRegistry with a cache of loader lists keyed by model class. append and
 * prepend change the registry and then clear the cache, so later lookups rebuild from the updated
 * registry. getModelLoaders takes the cached list for the model's runtime class and keeps only
 * loaders whose handles accepts that model. Registration, cache access and getDataClasses are
 * synchronized on this object, while the filtering loop runs on the unmodifiable cached list
 * outside the lock.
 */
package funu;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry2 {

    private final ModelLoaderRegistry loaderFactory;
    private final ModelCache cache = new ModelCache();

    public ModelLoaderRegistry2(Pools.Pool<List<Throwable>> exceptionListPool) {
        this(new ModelLoaderRegistry(exceptionListPool));
    }

    public synchronized <Model, Data> void append(
            Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        loaderFactory.append(modelClass, dataClass, factory);
        // Without this clear, classes already cached would keep their old list and miss the new
        // factory.
        cache.clear();
    }

    public synchronized <Model, Data> void prepend(
            Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        loaderFactory.prepend(modelClass, dataClass, factory);
        cache.clear();
    }

    private ModelLoaderRegistry2(ModelLoaderRegistry loaderFactory) {
        this.loaderFactory = loaderFactory;
    }

    /**
     * Builds the list on the first request for a class and caches it; it is wrapped unmodifiable
     * because every caller receives the same instance.
     */
    private synchronized <A> List<ModelLoader<A, ?>> getCachedLoaders(Class<A> modelClass) {
        List loaders = this.cache.get(modelClass);
        if (loaders == null) {
            loaders = Collections.unmodifiableList(this.loaderFactory.getModelLoaders(modelClass));
            this.cache.put(modelClass, loaders);
        }
        return loaders;
    }

    public <A> List<ModelLoader<A, ?>> getModelLoaders(A model) {
        // Lookup uses the exact runtime class, so each subclass gets its own cache entry.
        List modelLoaders = getCachedLoaders(getModelClass(model));
        int size = modelLoaders.size();
        // Stays the shared empty list until the first match, so a model no loader handles
        // allocates nothing; with 4 loaders and the first match at index 1, the new list gets room
        // for 3.
        List filteredLoaders = Collections.emptyList();
        boolean isEmpty = true;
        for (int i = 0; i < size; i++) {
            ModelLoader loader = (ModelLoader) modelLoaders.get(i);
            if (loader.handles(model)) {
                if (isEmpty) {
                    filteredLoaders = new ArrayList(size - i);
                    isEmpty = false;
                }
                filteredLoaders.add(loader);
            }
        }
        return filteredLoaders;
    }

    private static <A> Class<A> getModelClass(A model) {
        return (Class<A>) model.getClass();
    }

    public synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        return this.loaderFactory.getDataClasses(modelClass);
    }

    private static class ModelCache {
        private final Map<Class<?>, CachedLoaders<?>> cachedLoaders = new HashMap();

        ModelCache() {
        }

        public void clear() {
            this.cachedLoaders.clear();
        }

        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // Throws if the class already had an entry; getCachedLoaders only puts after a null
            // get while holding the lock, so a second put for one class does not happen there.
            if (this.cachedLoaders.put(modelClass, new CachedLoaders(loaders)) != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            CachedLoaders<Model> cachedLoader = (CachedLoaders) this.cachedLoaders.get(modelClass);
            // Null means the class has not been cached since the last clear.
            return cachedLoader == null ? null : cachedLoader.loaders;
        }

        private static class CachedLoaders<Model> {
            final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
