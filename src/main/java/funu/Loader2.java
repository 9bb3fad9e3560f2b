package funu;

import java.io.IOException;

/**
 * 加载数据接口
 */
public interface Loader2<T> {
    /**
     * 加载数据
     */
    T load() throws IOException;

    /**
     * 释放资源
     */
    void close();

    /**
     * Loader的构造工厂
     */
    interface LoaderFactory<T> {
        /**
         * 创建加载器的实现
         */
        Loader2<T> createLoader(T source);

        /**
         * loader中加载数据的类型
         */
        Class<T> getDataClass();
    }
}
