/*
 * Declares a loader that, for a model it handles, builds LoadData telling how to fetch that
 * model's data at a given size and options. LoadData pairs a Glide cache key and its alternate
 * keys with the DataFetcher that does the fetch.
 */
package funu;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
    class LoadData<Data> {
        public final com.bumptech.glide.load.Key key;
        public final List<com.bumptech.glide.load.Key> alternateKeys;
        public final DataFetcher<Data> fetcher;

        /**
         * Uses an empty list when there are no alternate keys.
         */
        public LoadData(com.bumptech.glide.load.Key sourceKey, DataFetcher<Data> fetcher) {
            this(sourceKey, Collections.<com.bumptech.glide.load.Key>emptyList(), fetcher);
        }

        public LoadData(
                com.bumptech.glide.load.Key sourceKey,
                List<com.bumptech.glide.load.Key> alternateKeys,
                DataFetcher<Data> fetcher) {
            // Each argument is checked with Glide's Preconditions, which throws on null, so none
            // of the fields is ever null.
            com.bumptech.glide.util.Preconditions.checkNotNull(sourceKey);
            this.key = sourceKey;
            com.bumptech.glide.util.Preconditions.checkNotNull((Object) alternateKeys);
            this.alternateKeys = alternateKeys;
            com.bumptech.glide.util.Preconditions.checkNotNull(fetcher);
            this.fetcher = fetcher;
        }
    }

    LoadData<Data> buildLoadData(Model model, int width, int height, com.bumptech.glide.load.Options options);

    boolean handles(Model model);
}
