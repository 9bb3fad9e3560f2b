package funu;

import android.text.TextUtils;

import com.talnero.ads.source.entity.SourceItem;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.ShareMobAd;

/**
 * Loads an ad's video ahead into the ad sources cache through SourceDownloadManager, so that the
 * ad plays from the device; the callback hears whether the video is there.
 */
public class AdLoader2 {
    /** A cached video is kept for a day. */
    private static final long EXPIRE_MILLIS = 24 * 3600 * 1000L;

    /** The ad's type for its reports: its creative type. */
    public static int getAdType(ShareMobAd ad) {
        return ad.getAdshonorData().getCreativeType();
    }

    public static void load(AdData adData, AdLoadCallback3 callback) {
        String url = adData.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            callback.onResult(false);
            return;
        }
        SourceItem item = new SourceItem(url, System.currentTimeMillis() + EXPIRE_MILLIS, 0, 0, adData.getAdId());
        SourceDownloadManager.getInstance().startDownload(item, callback);
    }
}
