package funu;

import com.talnero.upload.model.UploadEntity;

import java.util.List;

/**
 * The upload queue's store of upload tasks (one row per file) and their progress.
 */
public interface UploadTaskRepository {

    /** Keeps the task; a file that already has an unfinished row keeps that row. */
    long addTask(UploadEntity entity);

    int updateTask(UploadEntity entity);

    /** The finished uploads of the file, newest first. */
    List<UploadEntity> findCompletedTasks(String filePath);

    List<UploadEntity> getTasksByTag(String tag);

    /**
     * Bytes sent so far for the entity.
     */
    long getSentBytes(UploadEntity entity);

    int getTaskStatus(UploadEntity entity);
}
