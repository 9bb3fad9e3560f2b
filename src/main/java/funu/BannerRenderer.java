package funu;

import android.content.Context;

import com.talnero.ads.banner.AdRenderCallback;
import com.talnero.ads.banner.AdSize$AdsHonorSize;
import com.talnero.ads.banner.BannerAdListener;
import com.talnero.ads.sharemob.BaseAd;

/**
 * Draws a loaded banner ad of one creative type into a view of the banner's size. The callback
 * hears when the view is ready (onViewReady), each click on it (onRendered), or the failure.
 */
public interface BannerRenderer {
    void render(Context context, AdSize$AdsHonorSize adSize, BannerAdListener listener, BaseAd ad, AdRenderCallback callback);
}
