package funu;

import com.talnero.upload.model.UploadEntity;

import java.util.List;

/**
 * Read access to upload tasks and their progress.
 */
public interface UploadTaskRepository {

    List<UploadEntity> getTasksByTag(String tag);

    /**
     * Bytes sent so far for the entity.
     */
    long getSentBytes(UploadEntity entity);

    int getTaskStatus(UploadEntity entity);
}
