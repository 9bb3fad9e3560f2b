/*
 * Wraps an InputStream in Glide's RecyclableBufferedInputStream backed by a byte pool, with
 * Factory building one loader per stream. The constructor marks the start, load rewinds to that
 * mark and returns the same buffered stream, and close releases the buffer.
 */
package funu;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class RecyclingStreamLoader implements Loader2<InputStream> {
    private final RecyclableBufferedInputStream stream;

    RecyclingStreamLoader(InputStream inputStream, BytePool pool) {
        this.stream = new RecyclableBufferedInputStream(inputStream, pool);
        // 5242880 bytes is 5 MiB; the reset in load succeeds only while no more than that has been
        // read since this mark.
        this.stream.mark(5242880);
    }

    public static final class Factory implements Loader2.LoaderFactory<InputStream> {
        private final BytePool pool;

        public Factory(BytePool pool) {
            this.pool = pool;
        }

        @Override
        public Loader2<InputStream> build(InputStream inputStream) {
            return new RecyclingStreamLoader(inputStream, this.pool);
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }

    @Override
    public void close() {
        this.stream.release();
    }

    @Override
    public InputStream load() throws IOException {
        // Rewinding lets every load call read the data again from the beginning.
        this.stream.reset();
        return this.stream;
    }
}
