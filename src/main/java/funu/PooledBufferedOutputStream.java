package funu;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link java.io.FilterOutputStream} that buffers data written to the given target stream using a
 * byte array that can be reused by a pool.
 *
 * <p>
 *   Note - This class is not thread safe.
 * </p>
 */
public final class PooledBufferedOutputStream extends OutputStream {
  private static final int DEFAULT_BUFFER_SIZE = 64 * 1024;

  private final OutputStream out;
  private BytePool bufferPool;
  private byte[] buffer;
  /**
   * Bytes waiting in buffer. This stays below buffer.length after every write returns, because
   * each write ends with flushIfFull.
   */
  private int count;

  /**
   * Constructs a new {@link PooledBufferedOutputStream} that buffers data before writing it to the
   * given {@code out} stream using a 64KB byte array obtained from the given buffer pool.
   *
   * @param out The target stream to buffer data written to this stream before writing it to the
   *            actual destination.
   * @param bytePool The pool to obtain the byte array from and to return it to.
   */
  public PooledBufferedOutputStream(final OutputStream out, final BytePool bytePool) {
    this(out, bytePool, DEFAULT_BUFFER_SIZE);
  }

  PooledBufferedOutputStream(final OutputStream out, final BytePool bytePool,
      final int bufferSize) {
    this.out = out;
    this.bufferPool = bytePool;
    // The array comes from the pool and goes back only through release on close.
    buffer = bytePool.get(bufferSize, byte[].class);
  }

  @Override
  public void write(final int data) throws IOException {
    buffer[count++] = (byte) data;
    flushIfFull();
  }

  @Override
  public void write(final byte[] data) throws IOException {
    write(data, 0, data.length);
  }

  @Override
  public void write(byte[] data, int offset, int length) throws IOException {
    // With the 65536-byte buffer, 1000 pending bytes plus a 100000-byte write fill 64536, flush,
    // then copy the last 35464. With an empty buffer, 65536 or more bytes go straight to out.
    int remainingBytesToWrite;
    int totalBytesWritten = 0;
    do {
      remainingBytesToWrite = length - totalBytesWritten;
      int currentOffset = offset + totalBytesWritten;
      if (count == 0 && remainingBytesToWrite >= buffer.length) {
        out.write(data, currentOffset, remainingBytesToWrite);
        return;
      }

      int currentBytesToWrite = Math.min(remainingBytesToWrite, buffer.length - count);

      System.arraycopy(data, currentOffset, buffer, count, currentBytesToWrite);
      count += currentBytesToWrite;
      totalBytesWritten += currentBytesToWrite;

      flushIfFull();
    } while (totalBytesWritten < length);
  }

  private void flushIfFull() throws IOException {
    if (count == buffer.length) {
      flushBuffer();
    }
  }

  @Override
  public void flush() throws IOException {
    flushBuffer();
    out.flush();
  }

  private void flushBuffer() throws IOException {
    if (count > 0) {
      out.write(buffer, 0, count);
      count = 0;
    }
  }

  @Override
  public void close() throws IOException {
    try {
      flush();
    } finally {
      try {
        out.close();
      } finally {
        release();
      }
    }
  }

  private void release() {
    // The null check keeps a second close from returning the same array to the pool twice.
    if (buffer != null) {
      bufferPool.put(buffer);
      buffer = null;
    }
  }
}
