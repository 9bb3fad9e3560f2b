package funu;

/**
 * The upload queue's limits ({@link UploadScheduler}): how many uploads run at once and how long
 * its dispatch thread waits between passes.
 */
public class UploadConfig {

    public static int getMaxRunningCount() {
        return 3;
    }

    public static int getMinRunningCount() {
        return 1;
    }

    /** Bytes left below which an upload counts as about to finish. */
    public static long getRemainingThreshold() {
        return 512 * 1024;
    }

    /** The wait while an upload is about to finish, in ms. */
    public static long getShortWaitTime() {
        return 200;
    }

    public static long getNormalWaitTime() {
        return 1000;
    }
}
