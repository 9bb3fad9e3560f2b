package funu;

import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.sharemob.AdError;

/**
 * Owns a VAST ad view while its video downloads (the ad loader is one): a download that has not
 * completed in time is reported to the view's ad listener as a download error.
 */
public class VastAdOwner {

    public interface AdListener {
        void onAdError(AdError error);
    }

    public static class AdView {
        boolean downloadCompleted;
        final AdListener adListener;

        public AdView(AdListener adListener) {
            this.adListener = adListener;
        }

        public void onDownloadCompleted() {
            downloadCompleted = true;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    final AdView adView;
    final VastAdLoader adLoader;

    public VastAdOwner(VastAdLoader adLoader) {
        this.adView = adLoader;
        this.adLoader = adLoader;
    }

    public void startDownload(long timeoutMillis) {
        handler.postDelayed(new DownloadTimeoutTask(this), timeoutMillis);
    }
}
