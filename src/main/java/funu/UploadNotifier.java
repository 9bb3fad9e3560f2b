package funu;

import com.talnero.upload.model.UploadEntity;

/**
 * Keeps the upload queue's tasks in its store ({@link UploadDatabase}) as they wait, change and
 * end.
 */
public class UploadNotifier {
    private static final UploadNotifier instance = new UploadNotifier();

    public static UploadNotifier getInstance() {
        return instance;
    }

    /** A task joined the queue: the store keeps it (a file with an unfinished row keeps that row). */
    public void onTaskWaiting(UploadEntity entity) {
        UploadDatabase.getUploadDao().addTask(entity);
    }

    public void onTaskUpdated(UploadEntity entity) {
        UploadDatabase.getUploadDao().updateTask(entity);
    }

    public void onTaskFinished(UploadEntity entity) {
        onTaskUpdated(entity);
    }
}
