/*
 * Supplies a cache file and a temp file as SFile.
 */
package funu;

import com.talnero.core.io.sfile.SFile;

public interface FileLocator {
    SFile getCacheFile();

    SFile getTempFile();
}
