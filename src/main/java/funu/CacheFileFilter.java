/*
 * Accepts only storage files whose names begin with ".cache"; the stored task is never read in
 * accept.
 */
package funu;

import com.talnero.core.io.sfile.SFile;

class CacheFileFilter implements SFile.SFileAcceptor {
    final StorageDownloadTask task;

    CacheFileFilter(StorageDownloadTask storageDownloadTask) {
        this.task = storageDownloadTask;
    }

    @Override
    public boolean accept(SFile sFile) {
        return sFile.getName().startsWith(".cache");
    }
}
