package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.ImageLoadHelper;
import com.talnero.ads.utils.ImageLoader;

/**
 * The renderer base {@link ViewBinder} in the form its ad card writes it: the renderer's key, check
 * and release are getAdKey, isActive and releaseAd. The card's portal is the renderer's tag.
 */
public abstract class AdCardHolderBase extends ViewBinder {

    public abstract String getAdKey(AdObject ad);

    public abstract boolean isActive(AdObject ad);

    public abstract void releaseAd(AdObject ad);

    @Override
    public String getAdType(AdObject item) {
        return getAdKey(item);
    }

    @Override
    public boolean isValid(AdObject item) {
        return isActive(item);
    }

    @Override
    public void bindAd(AdObject item) {
        releaseAd(item);
    }

    public void bindView(Context context, ViewGroup container, View adView, AdObject ad, String style,
                         com.talnero.ads.sharemob.AdListener listener) {
        super.bindView(context, container, adView, ad, style, listener);
    }

    /** Loads the card's picture; the callback hears how the load ended. */
    public void loadCoverImage(Context context, String url, boolean showToast, ImageView imageView,
                               ImageLoadHelper.LoadCallback callback) {
        ImageLoadHelper.loadImage(context, url, imageView, callback);
    }

    public void displayImage(ImageView imageView, String url) {
        ImageLoader.load(imageView.getContext(), url, imageView);
    }

    public String getPortal() {
        return getTag();
    }
}
