package funu;

import android.view.View;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.siplayer.VideoPlayerView;

/**
 * The splash's "other ad" presenter as its ad listeners see it: whether its ad has been shown
 * and reported (AdLoadListener4 sets it), the views and video player of the ad, and the timeout
 * task that the task runner schedules when the ad's time is up (OtherAdCallback).
 */
class AdHost2 {
    volatile boolean adLoaded;
    AdPresenter.FlashView mView;
    VideoPlayerView videoPlayer;
    final TaskExecutor taskScheduler = TaskExecutor.executor;
    TaskExecutor.AsyncTaskBase timeoutTask;

    /** The ad is shown: marked so, and its show told through the layer. */
    void handleAdShow(ShareMobAd ad, AdObject adObject, View root) {
        adLoaded = true;
        AdLayerManager.notifyAdShown(adObject);
    }
}
