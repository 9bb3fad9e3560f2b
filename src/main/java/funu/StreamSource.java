package funu;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an {@link InputStream} on demand.
 */
public interface StreamSource {
    /**
     * Opens an {@link InputStream} for the underlying data.
     *
     * @throws IOException if there is an error opening the data
     */
    InputStream open() throws IOException;

    /**
     * Returns the path of the underlying data.
     */
    String getPath();

    /**
     * Releases the underlying data.
     */
    void close();
}
