package funu;

import com.talnero.ads.download.AdDownloadRecordStore;
import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.ads.inject.AdDownloadRecords;
import com.talnero.download.task.DownloadRecord;

/**
 * The built-in downloader's records: each step of a download updates its record in
 * {@link AdDownloadRecordStore}, under the download key of its URL.
 */
class DefaultRecordFactory implements AdDownloadRecords.RecordFactory {

    /** A record is saved when its download pauses, so it is kept as paused. */
    @Override
    public void saveRecord(AdDownloadRecord record) {
        record.setStatus(DownloadRecord.Status.AUTO_PAUSE);
        AdDownloadRecordStore.put(record);
    }

    @Override
    public void updateProgress(String url, long completedSize, long totalSize) {
        AdDownloadRecord record = recordOf(url);
        record.setCompletedSize(completedSize);
        record.setTotalSize(totalSize);
        record.setStatus(DownloadRecord.Status.PROCESSING);
    }

    @Override
    public void markResult(String url, boolean success, String message) {
        AdDownloadRecord record = recordOf(url);
        if (success) {
            record.setCompletedSize(record.getTotalSize());
        }
        record.setStatus(success ? DownloadRecord.Status.COMPLETED : DownloadRecord.Status.ERROR);
    }

    @Override
    public void markStarted(String url) {
        recordOf(url).setStatus(DownloadRecord.Status.WAITING);
    }

    private static AdDownloadRecord recordOf(String url) {
        AdDownloadRecord record = AdDownloadRecordStore.start(Md5Utils.md5(url));
        record.setUrl(url);
        return record;
    }
}
