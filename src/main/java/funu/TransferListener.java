/*
 * Callbacks for a transfer job: overall and per-item progress, per-item completion with success
 * flag and exception, plus checks for cancellation and whether an item should be downloaded to a
 * file.
 */
package funu;

import com.talnero.core.io.sfile.SFile;

public interface TransferListener {
    void onProgress(TransferJob item, long completed, long total);

    void onItemProgress(TransferJob s, com.talnero.entity.ContentEntity item, long completed, long total);

    void onItemComplete(TransferJob s, com.talnero.entity.ContentEntity item, boolean success, Exception exception);

    boolean isCancelled(TransferJob item);

    boolean shouldDownload(TransferJob t, com.talnero.entity.ContentEntity item, SFile file);
}
