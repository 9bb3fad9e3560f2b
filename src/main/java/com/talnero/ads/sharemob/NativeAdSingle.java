package com.talnero.ads.sharemob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.ads.sharemob.internal.AdData;

import java.util.List;

/**
 * A native ad of the app's own network: its card button click is the ad's click report.
 */
public class NativeAdSingle extends ShareMobAd {

    public NativeAdSingle(Context context, AdData adData) {
        super(context, adData);
    }

    /** The ad's picture: its video's cover, or its image. */
    public String getMainImageUrl() {
        return isVideoAd() ? getCoverUrl() : getImageUrl();
    }

    /**
     * Registers the ad's views in its container: a tap on one of them is the ad's click, and the
     * container is measured as the ad's view.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> handleClick());
        }
        createOMSession(container);
    }
}
