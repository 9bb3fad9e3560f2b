/*
 * Stream wrapper that emits the source's first two bytes, then the EXIF_HEADER bytes, then the
 * orientation byte, then the rest of the source. bytesRead counts bytes handed out, not bytes
 * taken from the source. Both read methods use that count to choose between the source, the header
 * and the orientation. mark and reset are refused because the injected position cannot be
 * replayed.
 */
package funu;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Inserts an EXIF segment carrying the given orientation right after the first two bytes of the stream.
public final class ExifOrientationInputStream extends FilterInputStream {
    private static final byte[] EXIF_HEADER = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0,
            2, 0, 0, 0, 1, 0};
    private static final int HEADER_LENGTH = EXIF_HEADER.length;
    /**
     * The header is 29 bytes, so output offsets 2 to 30 come from the header and offset 31 holds
     * the orientation.
     */
    private static final int ORIENTATION_POS = HEADER_LENGTH + 2;
    private int bytesRead;
    private final byte orientation;

    public ExifOrientationInputStream(InputStream inputStream, int orientation) {
        super(inputStream);
        // Accepts -1 through 8; any other value throws before the stream is used.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }
        this.orientation = (byte) orientation;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public void mark(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read() throws IOException {
        int b;
        // The source is not read while the injected range is served, so the source's third byte
        // comes out at offset 32.
        if (this.bytesRead >= 2 && this.bytesRead <= ORIENTATION_POS) {
            if (this.bytesRead == ORIENTATION_POS) {
                b = this.orientation;
            } else {
                b = 255 & EXIF_HEADER[this.bytesRead - 2];
            }
        } else {
            b = super.read();
        }
        if (b != -1) {
            this.bytesRead++;
        }
        return b;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = super.skip(byteCount);
        if (skipped > 0) {
            this.bytesRead = (int) (this.bytesRead + skipped);
        }
        return skipped;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read;
        if (this.bytesRead > ORIENTATION_POS) {
            read = super.read(buffer, offset, length);
        } else if (this.bytesRead == ORIENTATION_POS) {
            buffer[offset] = this.orientation;
            read = 1;
        } else if (this.bytesRead < 2) {
            // Limits the read to the bytes still missing before offset 2, so injection starts
            // exactly there even if the caller asked for more.
            read = super.read(buffer, offset, 2 - this.bytesRead);
        } else {
            // Stops at the orientation slot; for example, from bytesRead 2 with length 100 it
            // copies 29 header bytes.
            read = Math.min(ORIENTATION_POS - this.bytesRead, length);
            System.arraycopy(EXIF_HEADER, this.bytesRead - 2, buffer, offset, read);
        }
        if (read > 0) {
            this.bytesRead += read;
        }
        return read;
    }
}
