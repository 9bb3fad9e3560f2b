package com.talnero.ads.inject;

/**
 * Ad download records.
 */
public final class AdDownloadRecords {

    /** Writes the records of ad downloads as the download engine reports each step, by URL. */
    public interface RecordFactory {
        /** Keeps a whole record, replacing the one under its download key. */
        void saveRecord(AdDownloadRecord record);

        void updateProgress(String url, long completedSize, long totalSize);

        /** The download of url has ended, completed or failed. */
        void markResult(String url, boolean success, String message);

        void markStarted(String url);
    }
}
