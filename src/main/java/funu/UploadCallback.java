package funu;

import com.talnero.upload.model.UploadEntity;

/**
 * What an upload task reports to the upload manager for the uploads of a tag: start, progress,
 * transfer done (not yet confirmed by the server), completed (confirmed) and failure.
 */
public interface UploadCallback {
    void onStarted(UploadEntity entity, long totalSize, long offset);

    void onProgress(UploadEntity entity, long uploadedSize, long totalSize);

    void onUploaded(UploadEntity entity);

    void onCompleted(UploadEntity entity);

    void onError(UploadEntity entity, Exception e);
}
