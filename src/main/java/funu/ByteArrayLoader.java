/*
 * Lets Glide load an in-memory byte array as a model, turning it into the requested data type
 * through a pluggable ByteArrayConverter. Each factory builds a loader with its own converter, one
 * for InputStream and one for ByteBuffer. The loader wraps the array in a cache key and a fetcher,
 * and the fetcher hands the converted result straight back to Glide.
 */
package funu;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 字节数组加载器
 */
public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    /**
     * 字节数组转换器
     */
    private final ByteArrayConverter<Data> converter;

    /**
     * 根据转换实现构造
     */
    public ByteArrayLoader(ByteArrayConverter<Data> converter) {
        this.converter = converter;
    }

    /**
     * Width, height and options are ignored, so every request for the same array gets the same key
     * and fetcher setup.
     */
    @Override
    public LoadData<Data> buildLoadData(byte[] model, int width, int height, Options options) {
        // 构造载入数据
        return new LoadData<>(new ByteArrayKey(model), new ByteArrayFetcher<>(model, converter));
    }

    @Override
    public boolean handles(byte[] model) {
        // Every byte array is accepted, so this loader claims all byte[] models it is asked about.
        return true;
    }

    /**
     * 工厂类，构造字节加载器
     */
    public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public ModelLoader<byte[], InputStream> build(ModelLoaderRegistry registry) {
            return new ByteArrayLoader<>(new ByteArrayStreamConverter(this));
        }
    }

    public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override
        public ModelLoader<byte[], ByteBuffer> build(ModelLoaderRegistry registry) {
            return new ByteArrayLoader<>(new ByteBufferAdapter(this));
        }
    }

    /**
     * 字节数组转换接口
     */
    public interface ByteArrayConverter<Data> {
        /**
         * 转换数据
         */
        Data convert(byte[] model);

        /**
         * 数据类型
         */
        Class<Data> getDataClass();
    }

    /**
     * 数据获取器
     */
    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] bytes;
        private final ByteArrayConverter<Data> converter;

        /**
         * 构造时指定数组及转换器
         */
        ByteArrayFetcher(byte[] bytes, ByteArrayConverter<Data> converter) {
            this.bytes = bytes;
            this.converter = converter;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            // Conversion runs synchronously on the calling thread, and the result is delivered
            // directly; an exception thrown by the converter is not caught here.
            callback.onDataReady(converter.convert(bytes));
        }

        /**
         * Only a reference to the caller's array is held, so there is nothing to release, and
         * because loading finishes inside loadData there is nothing left for cancel to stop.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<Data> getDataClass() {
            return converter.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            // The data already sits in memory, so it is reported as LOCAL rather than coming from
            // a remote or cache source.
            return DataSource.LOCAL;
        }
    }
}
