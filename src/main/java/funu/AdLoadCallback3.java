package funu;

import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.source.entity.SourceDownloadRecord;

/**
 * The flash video's load result, handed to the flash ad's callback on the main thread: success
 * once the video is downloaded, error when its download fails.
 */
class AdLoadCallback3 implements SourceDownloadCallback {
    final FlashStrategyTask task;

    AdLoadCallback3(FlashStrategyTask task) {
        this.task = task;
    }

    /** Results are matched to this ad by its video's URL. */
    @Override
    public String getTag() {
        return task.adContext.getVideoUrl();
    }

    @Override
    public void onDownloadResult(boolean success, SourceDownloadRecord record, int errorCode, String errorMsg) {
        if (!success && getTag().equals(record.getItem().getDownloadUrl())) {
            AppLogger.debug("FlashAdStrategy", "startStrategyC###video load error " + errorCode + " " + errorMsg);
            onResult(false);
        }
    }

    @Override
    public void onDownloaded(SourceDownloadRecord record) {
        if (getTag().equals(record.getItem().getDownloadUrl())) {
            onResult(true);
        }
    }

    void onResult(final boolean loaded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    task.callback.onSuccess();
                } else {
                    task.callback.onError();
                }
            }
        });
    }
}
