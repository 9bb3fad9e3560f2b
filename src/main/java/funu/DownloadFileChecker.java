package funu;

/**
 * The check of a finished download's file before it is installed.
 */
public class DownloadFileChecker {

    /** Told the checked file (onResult) or a file that needed no check (onDirectResult). */
    public interface Callback {
        void onResult(String contentFilePath);

        void onDirectResult(String contentFilePath);
    }
}
