package funu;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ModelLoader} for models whose string form is a data URI starting with "data:image".
 *
 * @param <Data> The type of data that will be decoded from the data URI.
 */
public final class DataUriLoader<Model, Data> implements ModelLoader<Model, Data> {
    private static final String URI_PREFIX = "data:image";
    private final Decoder<Data> loader;

    public DataUriLoader(Decoder<Data> loader) {
        this.loader = loader;
    }

    @Override
    public LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        // The key is built from the model, while the fetcher gets its string form. Decoding waits
        // until loadData.
        return new LoadData<>(new ByteArrayKey(model), new DataUriFetcher<>(model.toString(), loader));
    }

    @Override
    public boolean handles(Model model) {
        // Case-sensitive prefix test on toString(), so "DATA:image..." is not handled.
        return model.toString().startsWith(URI_PREFIX);
    }

    /**
     * Factory for loading {@link InputStream}s from data URI strings.
     */
    public static final class Factory<Model> implements ModelLoaderFactory<Model, InputStream> {
        /**
         * One decoder instance is shared by every loader this factory builds.
         */
        private final Decoder<InputStream> decoder = new InputStreamDecoder(this);

        @Override
        public ModelLoader<Model, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new DataUriLoader<>(decoder);
        }
    }

    /**
     * A fetcher that decodes its data URI with a {@link Decoder}.
     *
     * @param <Data> The type of data that will be decoded.
     */
    private static final class DataUriFetcher<Data> implements DataFetcher<Data> {
        private Data data;
        private final Decoder<Data> decoder;
        private final String fetchData;

        DataUriFetcher(String data, Decoder<Data> reader) {
            this.fetchData = data;
            this.decoder = reader;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            try {
                // Only IllegalArgumentException is reported as a load failure. Other runtime
                // exceptions leave loadData.
                data = decoder.decode(fetchData);
                callback.onDataReady(data);
            } catch (IllegalArgumentException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                // Close errors are swallowed so cleanup never throws.
                decoder.close(data);
            } catch (IOException ignored) {
                // Ignored.
            }
        }

        /**
         * Decoding finishes inside loadData, so there is nothing in flight to stop.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<Data> getDataClass() {
            return decoder.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            // The bytes come from the URI string itself, so the source is LOCAL.
            return DataSource.LOCAL;
        }
    }

    /**
     * An interface to decode data from data URI Strings.
     *
     * @param <Data> The type of data that will be decoded.
     */
    public interface Decoder<Data> {
        /**
         * Parse the given dataUri.
         */
        Data decode(String dataUri) throws IllegalArgumentException;

        /**
         * Close the given data.
         */
        void close(Data data) throws IOException;

        /**
         * Returns the class of data that will be decoded.
         */
        Class<Data> getDataClass();
    }
}
