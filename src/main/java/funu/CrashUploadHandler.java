package funu;

/**
 * Takes a crash's state for upload: the messages that waited in the main queue are added to it
 * first.
 */
public interface CrashUploadHandler {
    void scheduleUpload(boolean retry, MessageQueueState state);
}
