/*
 * Glide model loader that treats a model as its own data. For any model it builds load data keyed
 * by a ByteArrayKey over that model, and its fetcher hands the same object straight back as a
 * local source. One shared loader and one shared factory are kept and cast to whatever type
 * parameter the caller asks for.
 */
package funu;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * Shared raw instance behind get. The unchecked cast works because the loader keeps no state
     * tied to its type parameter.
     */
    private static final IdentityModelLoader<?> instance = new IdentityModelLoader();

    @Deprecated
    public IdentityModelLoader() {
    }

    public static <T> IdentityModelLoader<T> get() {
        return (IdentityModelLoader<T>) instance;
    }

    @Override
    public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        // Width, height and options play no part; the key and the fetched data both come from the
        // model alone.
        return new LoadData<Model>(new ByteArrayKey(model), new ValueFetcher<>(model));
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model, whatever its type or value.
        return true;
    }

    public static class Factory<Model> implements ModelLoaderFactory<Model, Model> {
        private static final Factory<?> instance = new Factory();

        @Deprecated
        public Factory() {
        }

        public static <T> Factory<T> get() {
            return (Factory<T>) instance;
        }

        @Override
        public ModelLoader<Model, Model> build(ModelLoaderRegistry multiFactory) {
            // Every build returns the same shared loader and ignores the registry.
            return IdentityModelLoader.get();
        }
    }

    private static class ValueFetcher<Model> implements DataFetcher<Model> {
        private final Model value;

        ValueFetcher(Model value) {
            this.value = value;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Model> callback) {
            // Delivers the value at once on the calling thread, which is why cleanup and cancel
            // have nothing to do.
            callback.onDataReady(this.value);
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public Class<Model> getDataClass() {
            // Reports the value's runtime class, so a subclass instance reports the subclass
            // rather than the declared type.
            Class<?> dataClass = this.value.getClass();
            return (Class<Model>) dataClass;
        }
    }
}
