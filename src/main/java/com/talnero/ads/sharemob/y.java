package com.talnero.ads.sharemob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.VideoInfo;

import java.util.List;

/**
 * A native ad of the app's own network under the first commit's hidden name: its card button
 * click is the ad's click report.
 */
public class y extends ShareMobAd implements o {

    public y(Context context, AdData adData) {
        super(context, adData);
    }

    /**
     * Reports a click on the part of the card named by source, with the action it leads to.
     */
    public void a(Context context, String source, int actionType) {
        reportClick(context, source, actionType);
    }

    /**
     * A click on the ad's button, as {@link #handleClick(Context, String, boolean, boolean, int)}:
     * whether it is the middle page's, whether on a landing page.
     */
    public void a(Context context, String source, boolean isMiddle, boolean isLandPage, int actionType) {
        handleClick(context, source, isMiddle, isLandPage, actionType);
    }

    @Override
    public String t() {
        return getAdId();
    }

    @Override
    public String z() {
        return getCreativeId();
    }

    /** Whether the ad is no longer good to show: its kept copy has expired. */
    public boolean pa() {
        return !isCacheValid();
    }

    /** Whether the ad shows in the icon style. */
    public boolean oa() {
        return isIconStyle();
    }

    /** How many times the ad has been shown. */
    public int A() {
        return getAdShowCount();
    }

    public String x() {
        return getTitle();
    }

    /** The ad's button text. */
    public String r() {
        return getButtonText();
    }

    /** The ad's text. */
    public String q() {
        return getContent();
    }

    /** Whether the ad has a video. */
    public boolean U() {
        return isVideoAd();
    }

    /** The ad's picture: its video's cover, or its image. */
    public String u() {
        return isVideoAd() ? getCoverUrl() : getImageUrl();
    }

    /** The ad's icon. */
    public String s() {
        return getIconUrl();
    }

    public VideoInfo M() {
        return getVideoInfo();
    }

    /** The creative's height. */
    public int B() {
        return getHeight();
    }

    /** The creative's width. */
    public int P() {
        return getWidth();
    }

    /**
     * Registers the ad's views in its container: a tap on one of them is the ad's click, and the
     * container is measured as the ad's view.
     */
    public void c(ViewGroup container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> handleClick());
        }
        createOMSession(container);
    }
}
