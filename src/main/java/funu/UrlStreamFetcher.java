/*
 * Glide fetcher that opens a stream for the stored path through SFile, hands it to the callback,
 * and closes it in cleanup. Open errors are reported as load failures.
 */
package funu;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.talnero.core.io.sfile.SFile;

import java.io.IOException;
import java.io.InputStream;

public class UrlStreamFetcher implements ResourceFetcher<InputStream> {
    private InputStream inputStream;
    private String url;

    @Override
    public void cancel() {
    }

    public UrlStreamFetcher(String str) {
        this.url = str;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> dataCallback) {
        try {
            // The stream is kept in a field so that cleanup can close it once Glide has read it.
            this.inputStream = SFile.create(this.url).getInputStream();
            dataCallback.onDataReady(this.inputStream);
        } catch (Exception e) {
            // Only the message is kept; the original cause and its stack trace are not passed on.
            dataCallback.onLoadFailed(new Exception(e.getMessage()));
        }
    }

    @Override
    public void cleanup() {
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }
        } catch (IOException unused) {
        }
    }

    @Override
    public DataSource getDataSource() {
        // Reported as remote whatever the path points to.
        return DataSource.REMOTE;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
