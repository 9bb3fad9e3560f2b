/*
 * Glide model loader that turns a MediaStore content Uri into the local File it points to. Factory
 * builds the loader from a Context. buildLoadData pairs a key derived from the Uri with a
 * FileUriFetcher. The fetcher queries the content resolver for the _data column and reports either
 * the File or a failure through the data callback.
 */
package funu;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileUriLoaderFactory implements ModelLoader<Uri, File> {

    private final Context context;

    public FileUriLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader.LoadData<File> buildLoadData(Uri uri, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ByteArrayKey(uri), new FileUriFetcher(context, uri));
    }

    @Override
    public boolean handles(Uri uri) {
        // Only MediaStore Uris are accepted; Glide passes any other Uri to the other registered
        // loaders.
        return MediaStoreUris.isMediaStoreUri(uri);
    }

    public static final class Factory implements ModelLoaderFactory<Uri, File> {

        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, File> build(ModelLoaderRegistry multiFactory) {
            return new FileUriLoaderFactory(context);
        }
    }

    private static class FileUriFetcher implements DataFetcher<File> {

        private static final String[] PROJECTION = {"_data"};
        private final Context context;
        private final Uri uri;

        FileUriFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super File> callback) {
            // The query asks only for the _data column. A null cursor, a cursor with no rows, or
            // an empty path all end in onLoadFailed with FileNotFoundException.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
            String absolutePath = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        absolutePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    // Closing in finally releases the cursor even when getColumnIndexOrThrow
                    // throws.
                    cursor.close();
                }
            }
            if (TextUtils.isEmpty(absolutePath)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
                return;
            }
            callback.onDataReady(new File(absolutePath));
        }

        /**
         * The fetcher holds nothing once loadData returns, so cleanup and cancel have nothing to
         * release.
         */
        @Override
        public void cleanup() {
            // Nothing to do.
        }

        @Override
        public void cancel() {
            // Nothing to do.
        }

        @Override
        public Class<File> getDataClass() {
            return File.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data came from the device, not from a remote source.
            return DataSource.LOCAL;
        }
    }
}
