package funu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnero.ads.banner.AdRenderCallback;
import com.talnero.ads.banner.AdSize$AdsHonorSize;
import com.talnero.ads.banner.BannerAdListener;
import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.BaseAd;
import com.talnero.ads.utils.ImageLoader;

/**
 * The picture banner: the ad's image, fitted to the banner's height; a click on it is the ad's.
 * A picture that does not load fails the banner.
 */
public class CreativeType1Renderer implements BannerRenderer {
    @Override
    public void render(Context context, AdSize$AdsHonorSize adSize, BannerAdListener listener, BaseAd ad, AdRenderCallback callback) {
        String url = ad.getAdshonorData().getImageUrl();
        if (TextUtils.isEmpty(url)) {
            callback.onRenderFailed(AdError.INTERNAL_ERROR);
            return;
        }
        ImageLoader.preload(context, url, loaded -> {
            if (!loaded) {
                callback.onRenderFailed(AdError.NETWORK_ERROR);
                return;
            }
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.load(context, url, view);
            callback.onViewReady(bindClick(size(view, adSize), ad, callback));
        });
    }

    /** Sizes the banner's view by its AdSize: its height in dp, or the parent's. */
    static View size(View view, AdSize$AdsHonorSize adSize) {
        int height = adSize == null || adSize.toInt() < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : DensityUtils.dpToPx(adSize.toInt());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** A click on the view is the ad's click. */
    static View bindClick(View view, BaseAd ad, AdRenderCallback callback) {
        view.setOnClickListener(v -> {
            ad.performClick();
            callback.onRendered();
        });
        return view;
    }
}
