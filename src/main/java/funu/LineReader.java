package funu;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Buffered reader of lines from an {@link InputStream}. Lines end with {@code "\n"} or
 * {@code "\r\n"}.
 */
class LineReader implements Closeable {
    private static final int BUFFER_SIZE = 8192;

    private final int CR = 0x0D, LF = 0x0A;

    private final InputStream stream;

    private byte[] buf;

    private int pos, end;

    final Charset charset;


    /**
     * Constructs a new LineReader instance, using the specified {@link InputStream}, {@link
     * Charset}, and with the default buffer size of 8 KB.
     *
     * @param in      the input stream from which to read characters.
     * @param charset the {@code Charset} to decode bytes with.
     */
    public LineReader(InputStream in, Charset charset) {
        this(in, BUFFER_SIZE, charset);
    }


    /**
     * Reads bytes from the source stream into the internal buffer. The internal buffer is assumed to
     * be empty and the {@code pos} marker is set to 0.
     *
     * @throws IOException if the stream is already closed or another IOException occurs.
     */
    private void fillBuffer() throws IOException {
        // End of stream is raised as EOFException rather than returned, so readLine throws at the
        // end of input.
        int result = stream.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    /**
     * Returns the next line from the stream. Watches for lines that are delimited by <LF> or <CR><LF>
     * *
     *
     * @return the string contents of a line read from the stream, minus any <CR> and <LF> characters.
     * @throws IOException if the stream is already closed or another IOException occurs.
     */
    public String readLine() throws IOException {
        // Locking on the stream makes readLine and close exclusive of each other.
        synchronized (stream) {
            // If the buffer is null, the reader has been closed
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (pos >= end) {
                // done reading into the buffer at some point, so need to refill the buffer
                fillBuffer();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == LF) {
                    // A CR is dropped only when it directly precedes the LF in the same buffer:
                    // "ab\r\n" gives "ab".
                    int cut = ((i != pos) && (buf[i - 1] == CR)) ? i - 1 : i;
                    String res = new String(buf, pos, cut - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }
            // A line crossing the buffer end is collected here; the initial size is the leftover
            // bytes plus 80.
            LineBufferStream out =
                    new LineBufferStream(this, (end - pos) + 80);
            for (; ; ) {
                out.write(buf, pos, end - pos);
                // Mark unfilled
                end = -1;
                fillBuffer();
                // Try again
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == LF) {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Closes the {@code LineReader}. Once the {@code LineReader} has been closed, subsequent calls
     * to {@code readLine} will result in an exception.
     *
     * @throws IOException if an error occurs while closing the reader.
     */
    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buf != null) {
                // A null buffer marks the reader closed, so a second close does not close the
                // stream again.
                buf = null;
                stream.close();
            }
        }
    }

    /**
     * Indicates if this {@code LineReader} has no more underlying character data remaining to be
     * consumed.
     *
     * @return {@code true} if all the underlying character data has been consumed, {@code false}
     * otherwise.
     */
    public boolean isEndOfStream() {
        return end == -1;
    }

    /**
     * Constructs a new LineReader instance, using the specified {@link InputStream}, {@link
     * Charset}, and buffer size.
     *
     * @param in       the input stream from which to read characters.
     * @param capacity the size of the buffer used internally to read characters.
     * @param charset  the {@code Charset} to decode bytes with.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only StreamUtil.DEFAULT_CHARSET is accepted; any other charset is rejected here.
        if (!charset.equals(StreamUtil.DEFAULT_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = in;
        this.charset = charset;
        this.buf = new byte[capacity];
    }
}
