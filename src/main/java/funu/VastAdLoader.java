package funu;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.AdRequest;

/**
 * Loads one placement's VAST ad: the answer goes to VastResponseHandler, and the ad is loaded once
 * its video has downloaded. Its listener hears the ad or the error; the loader's pieces read it
 * under their own names too (adListener: the video's download error, loadListener: the config's).
 */
public class VastAdLoader extends VastAdOwner.AdView {
    final Context context;
    final String placementId;
    final VastLoadListener listener;
    final VastLoadListener loadListener;
    AdData adData;
    ShareMobAd nativeAd;
    /** The ad server's time of the last answer, in ms. */
    long serverTimeMillis;
    boolean vastLoaded;
    boolean loadFinished;

    public VastAdLoader(Context context, String placementId, VastLoadListener listener) {
        super(listener);
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.loadListener = listener;
    }

    public void load() {
        loadFinished = false;
        new AdRequest.Builder(context, placementId).build().send(null, new VastResponseHandler(this));
    }

    void setAdData(AdData adData) {
        this.adData = adData;
        this.nativeAd = new ShareMobAd(context, adData);
    }

    /** The ad is ready: its video has downloaded. */
    void onAdLoaded(ShareMobAd ad, boolean cached) {
        loadFinished = true;
        onDownloadCompleted();
        listener.onAdLoaded(ad);
    }
}
