package funu;

/**
 * What an uploader reports while it sends one file to its cloud path.
 */
public interface UploadProgressListener {
    void onStarted(String cloudPath, long uploadedSize, long totalSize);

    void onProgress(long uploadedSize, long totalSize);

    void onSuccess(String cloudPath);
}
