package funu;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.views.FlashAdView;
import com.talnero.ads.utils.ImageLoader;
import com.renvelix.splash.ui.view.SplashSkipView;

/**
 * The splash's flash ad presenter ("AD.OtherAdPresenter"): the splash slot's loaded ad shown in
 * its view (a network's own ad view, the own network's picture or cached video, or another
 * network's ad through the layer), with a skip countdown; a failed load tells the delay listener
 * how long the splash still waits.
 */
class AdPresenter {
    /** How long a flash ad shows before the skip countdown ends. */
    static final long SHOW_MILLIS = 5000L;

    /** The splash's views that a flash ad shows in. */
    interface FlashView {
        View getView();

        ViewGroup getAdLayout();

        ImageView getImageView();

        View getAdFlagView();

        View getLogoView();

        SplashSkipView getSkipView();

        void showSkipView(View root, long closeMillis);
    }

    /** Told how long the splash waits more for its slot after a failed load. */
    interface DelayListener {
        void onDelay(String adSlotId, long delayMillis);
    }

    final Context context;
    final FlashView mView;
    final String adSlotId;
    final long startTime = SystemClock.elapsedRealtime();
    DelayListener delayListener;
    AdObject adObject;

    AdPresenter(Context context, FlashView view, String adSlotId) {
        this.context = context;
        this.mView = view;
        this.adSlotId = adSlotId;
    }

    /** A network's ad that is its own view: laid into the ad layout. */
    static void showBaseAd(AdPresenter presenter, FlashAdView adView, View root) {
        ViewGroup layout = presenter.mView.getAdLayout();
        layout.removeAllViews();
        layout.addView(adView);
        presenter.mView.showSkipView(root, SHOW_MILLIS);
    }

    /** The own network's picture: its image, whose clicks go to the ad. */
    void showAd(ShareMobAd ad, AdObject adObject, View root) {
        ImageView imageView = mView.getImageView();
        ImageLoader.load(context, ad.getAdshonorData().getImageUrl(), imageView);
        ad.bindView(imageView);
        mView.showSkipView(root, SHOW_MILLIS);
    }

    /** The own network's video, kept in the cache: played in the ad layout. */
    void showCachedVideo(ShareMobAd ad, AdObject adObject, View root) {
        VideoPlayerView player = new VideoPlayerView.Builder(context).setAd(ad).setAutoPlay(true).build();
        ViewGroup layout = mView.getAdLayout();
        layout.removeAllViews();
        layout.addView(player);
        ad.bindView(player);
        mView.showSkipView(root, SHOW_MILLIS);
    }

    /** Another network's ad: its picture when it has one, its show told through the layer. */
    static void showOtherAd(AdPresenter presenter, AdObject adObject, View root) {
        if (adObject.getAd() instanceof View) {
            ViewGroup layout = presenter.mView.getAdLayout();
            layout.removeAllViews();
            layout.addView((View) adObject.getAd());
        }
        AdLayerManager.notifyAdShown(adObject);
        presenter.mView.showSkipView(root, SHOW_MILLIS);
    }
}
