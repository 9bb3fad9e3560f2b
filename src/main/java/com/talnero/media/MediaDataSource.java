/*
 * Opens a media source by path, reads names by index, and releases it.
 */
package com.talnero.media;

import java.io.IOException;

public interface MediaDataSource {
    void setDataSource(String path);

    String getNameAt(int i);

    void release() throws IOException;
}
