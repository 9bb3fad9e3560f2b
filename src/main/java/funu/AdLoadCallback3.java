package funu;

import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.source.entity.SourceDownloadRecord;
import com.talnero.ads.utils.ImageLoader;

/**
 * The flash video's load result, handed to the flash ad's callback on the main thread: success
 * once the video is downloaded; when its download fails, the ad's image is loaded instead and
 * its result is told ({@link VideoLoadFallback}).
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
            new Handler(Looper.getMainLooper()).post(() -> ImageLoader.preload(ContextHolder.getContext(),
                    task.adContext.getImageUrl(), new VideoLoadFallback(this)));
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
