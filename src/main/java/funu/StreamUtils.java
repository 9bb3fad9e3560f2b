/*
 * Stream helpers: one copies all bytes from an input stream to an output stream, and the other
 * closes a stream without throwing.
 */
package funu;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
  public static void copyStream(InputStream input, OutputStream output) throws IOException {
    if(input == null || output == null)
      throw new IOException("Unable to copy from or to a null stream.");
    // Copies through a 16384-byte buffer until read returns -1. Neither stream is closed or
    // flushed here.
    byte[] data = new byte[16384];
    int read;
    while((read = input.read(data)) != -1)
      output.write(data, 0, read);
  }

  public static void closeQuietly(Closeable stream) {
    if(stream == null)
      return;
    try {
      stream.close();
    } catch(Exception e) {
      AppLogger.warn("Streams", "Unable to close stream. Ignoring.");
    }
  }
}
