/*
 * Contract for fetching a T at a Glide Priority: loadData reports through DataCallback's
 * onDataReady or onLoadFailed, with cancel, cleanup and DataSource hooks alongside.
 */
package funu;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface DataFetcher<T> {
    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();

    void cleanup();

    void loadData(com.bumptech.glide.Priority priority, DataCallback<? super T> callback);

    public interface DataCallback<T> {
        void onLoadFailed(Exception exception);

        void onDataReady(T data);
    }
}
