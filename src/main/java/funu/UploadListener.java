/*
 * Observer for uploads, identified by a tag. It is told when a batch starts and, for each entity,
 * of its start, progress with retry count, speed changes, error and completion.
 */
package funu;

import com.talnero.upload.model.UploadEntity;

import java.util.List;

public interface UploadListener {
    String getTag();

    void onUploadBatchStart(List<UploadEntity> uploadEntityList);

    void onUploadStart(UploadEntity uploadEntity);

    void onUploadProgress(UploadEntity uploadEntity, long progress, long retryCount);

    void onUploadError(UploadEntity uploadEntity, Exception e);

    void onUploadFinished(UploadEntity uploadEntity);

    void onUploadSpeedChanged(UploadEntity uploadEntity, long speed, long progress);
}
