package funu;

import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 按 model / data 类型登记 {@link ModelLoaderFactory}，并由登记的工厂构建 {@link ModelLoader}，
 * 构建逻辑在 {@link #build(Class, Class)}
 */
public class ModelLoaderRegistry {

    /**
     * 用于构建 {@link MultiModelLoader}
     */
    static class LoaderFactory {

        /**
         * 构建多种 ModelLoader 的切换器
         *
         * @param fetchers 参与切换的 {@link ModelLoader}
         * @param throwableListPool 异常列表复用池
         * @return 构建多种 ModelLoader 的切换器
         */
        public < Model, Data> MultiModelLoader< Model, Data> create(
                List<ModelLoader< Model, Data>> fetchers, Pools.Pool<List<Throwable>> throwableListPool) {
            return new MultiModelLoader<>(fetchers, throwableListPool);
        }
    }


    private static final LoaderFactory DEFAULT_FACTORY = new LoaderFactory();
    private static final ModelLoader<Object, Object> EMPTY_LOADER = new EmptyModelLoader();

    /**
     * Order matters: the earliest matching entries are built first and appear first in a
     * MultiModelLoader.
     */
    private final List<LoaderEntry<?, ?>> entries = new ArrayList<>();

    /**
     * Entries currently being built; nested build calls skip them so a factory that asks the
     * registry for loaders cannot recurse into itself.
     */
    private final Set<LoaderEntry<?, ?>> entriesInUse = new HashSet<>();

    private final Pools.Pool<List<Throwable>> listPool;
    private final LoaderFactory multiFactory;

    public ModelLoaderRegistry(Pools.Pool<List<Throwable>> throwableListPool) {
        this(throwableListPool, DEFAULT_FACTORY);
    }

    ModelLoaderRegistry(
            Pools.Pool<List<Throwable>> throwableListPool, LoaderFactory factory) {
        this.listPool = throwableListPool;
        this.multiFactory = factory;
    }

    /**
     * Adds the given factory to the end of the existing factories.
     *
     * @param modelClass The class representing the model that can be decoded by resulting loaders.
     * @param dataClass The class representing the data types that the resulting loaders can decode
     *     the model into.
     * @param factory The factory to add.
     * @param <Model> The type of the model the factory will produce loaders to handle.
     * @param <Data> The type of the data the loader will decode models into.
     */
    synchronized <Model, Data> void append(
            Class<Model> modelClass,
            Class<Data> dataClass,
            ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        add(modelClass, dataClass, factory, /* append= */ true);
    }

    /**
     * Adds the given factory to the beginning of the existing factories.
     *
     * @param modelClass The class representing the model that can be decoded by resulting loaders.
     * @param dataClass The class representing the data types that the resulting loaders can decode
     *     the model into.
     * @param factory The factory to add.
     * @param <Model> The type of the model the factory will produce loaders to handle.
     * @param <Data> The type of the data the loader will decode models into.
     */
    synchronized <Model, Data> void prepend(
            Class<Model> modelClass,
            Class<Data> dataClass,
            ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        add(modelClass, dataClass, factory, /* append= */ false);
    }

    /**
     * 构建 {@link ModelLoader} 对象：
     * 匹配的 {@link ModelLoaderFactory} 多于一个时，返回引用全部 loader 的 {@link MultiModelLoader}
     */
    public synchronized <Model, Data> ModelLoader<Model, Data> build(
            Class<Model> modelClass, Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            boolean ignoredAnyEntries = false;
            // 遍历注册的Entry
            for (LoaderEntry<?, ?> entry : entries) {

                // 跳过正在构建中的 Entry，避免递归构建
                if (entriesInUse.contains(entry)) {
                    // Remembers that a matching candidate may have been skipped, so an empty
                    // result returns the empty loader instead of throwing.
                    ignoredAnyEntries = true;
                    continue;
                }

                if (entry.handles(modelClass, dataClass)) {
                    entriesInUse.add(entry);
                    // 由 ModelLoaderFactory 根据 ModelLoaderRegistry 构建的 ModelLoader
                    loaders.add(this.<Model, Data>build(entry));
                    entriesInUse.remove(entry);
                }
            }

            // 构建的 ModelLoader 不止一个
            if (loaders.size() > 1) {
                // 生成 MultiModelLoader 对象，引用了所有已经构建的 ModelLoader
                return multiFactory.< Model, Data>create(loaders, listPool);
            } else if (loaders.size() == 1) {
                // 只构建了一个 ModelLoader 对象
                return loaders.get(0);
            } else if (ignoredAnyEntries) {
                // Returned only when entries were skipped because they were being built; its
                // handles() always returns false.
                return emptyModelLoader();
            } else {
                // Thrown when no entry matches at all and none was skipped.
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
        } catch (Throwable t) {
            // Any failure leaves the in-use set cleared so that later builds are not blocked by
            // stale entries.
            entriesInUse.clear();
            throw t;
        }
    }

    synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(
            Class<Model> modelClass) {
        try {
            List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
            for (LoaderEntry<?, ?> entry : entries) {
                if (entriesInUse.contains(entry)) {
                    // Entries already being built are silently omitted from the list.
                    continue;
                }
                if (entry.handlesModel(modelClass)) {
                    entriesInUse.add(entry);
                    @SuppressWarnings("unchecked")
                    // Casting to ModelLoader<Model, ?> is safe because entries are only added for a specific
                    // Model and Data type combination. Cast is necessary because we pull the entry from a List
                    // with mixed Model and Data types.
                            ModelLoader<Model, ?> loader = (ModelLoader<Model, ?>) this.<Model, Object>build(entry);
                    loaders.add(loader);
                    entriesInUse.remove(entry);
                }
            }
            return loaders;
        } catch (Throwable t) {
            entriesInUse.clear();
            throw t;
        }
    }

    synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (LoaderEntry<?, ?> entry : entries) {
            // Each data class is listed once, in registration order.
            if (result.contains(entry.dataClass)) {
                continue;
            }
            if (entry.handlesModel(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }



    /**
     * 根据注册阶段存储的 {@link LoaderEntry} 对象，构建 {@link ModelLoader} 对象
     *
     * @param entry        注册阶段存储对象
     */
    private <Model, Data> ModelLoader<Model, Data> build(LoaderEntry<?, ?> entry) {
        @SuppressWarnings("unchecked")
        // 构建具体的 ModelLoader 对象
        ModelLoader<Model, Data> loader = (ModelLoader<Model, Data>) entry.factory.build(this);
        // A factory returning null fails here instead of later in loading.
        return Preconditions.checkNotNull(loader);
    }


    private <Model, Data> void add(
            Class<Model> modelClass,
            Class<Data> dataClass,
            ModelLoaderFactory<? extends Model, ? extends Data> factory,
            boolean append) {

        // 构建注册信息
        LoaderEntry<Model, Data> entry = new LoaderEntry<>(modelClass, dataClass, factory);

        // 添加注册信息
        entries.add(append ? entries.size() : 0, entry);
    }


    private static <Model, Data> ModelLoader<Model, Data> emptyModelLoader() {
        return (ModelLoader<Model, Data>) EMPTY_LOADER;
    }


    // 不处理任何 model 的空 loader
    private static class EmptyModelLoader implements ModelLoader<Object, Object> {

        @Override
        public ModelLoader.LoadData<Object> buildLoadData(Object o, int width, int height, Options options) {
            return null;
        }

        @Override
        public boolean handles(Object o) {
            return false;
        }
    }

    private static class LoaderEntry<Model, Data> {
        final Class<Data> dataClass;
        final ModelLoaderFactory<? extends Model, ? extends Data> factory;
        private final Class<Model> modelClass;

        public LoaderEntry(
                Class<Model> modelClass,
                Class<Data> dataClass,
                ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handles(Class<?> modelClass, Class<?> dataClass) {
            // Matching is by assignability: the entry's model and data classes may be supertypes
            // of the requested ones.
            return handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }

        public boolean handlesModel(Class<?> modelClass) {
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }
}
