/*
 * Glide model loader that turns a File into a ByteBuffer. The factory builds the loader,
 * buildLoadData pairs a cache key with a fetcher, and the fetcher reads the whole file inside
 * loadData and hands either the buffer or the failure to Glide's callback.
 */
package funu;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileModelLoader implements ModelLoader<File, ByteBuffer> {

    public static class Factory implements ModelLoaderFactory<File, ByteBuffer> {
        @Override
        public ModelLoader<File, ByteBuffer> build(ModelLoaderRegistry factory) {
            return new ByteBufferFileModelLoader();
        }
    }

    private static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
        private final File file;

        ByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super ByteBuffer> dataCallback) {
            try {
                // The file is read synchronously via Glide's ByteBufferUtil.fromFile, so the
                // callback fires before loadData returns; this is why cleanup and cancel have
                // nothing to do.
                dataCallback.onDataReady(com.bumptech.glide.util.ByteBufferUtil.fromFile(this.file));
            } catch (IOException e) {
                // The message is logged only when the tag is loggable at level 3, but onLoadFailed
                // is called either way.
                if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                dataCallback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    @Override
    public boolean handles(File file) {
        // Accepts every File, so any file model can be routed to this loader.
        return true;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(File file, int width, int height, com.bumptech.glide.load.Options options) {
        return new ModelLoader.LoadData<>(new qe(file), new ByteBufferFetcher(file));
    }
}
