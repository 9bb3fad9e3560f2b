package funu;

import android.content.Context;

import com.talnero.ads.sharemob.internal.AdData;

/**
 * A video ad whose cover holds the play button (VideoCoverHandler): a click on the cover marks
 * the play as clicked and plays the ad, unless the owner's interceptor takes the click.
 */
class ButtonOwner extends NativeVideoAd {
    interface CoverClickInterceptor {
        boolean intercept();
    }

    CoverClickInterceptor coverClickInterceptor;
    boolean playClicked;

    ButtonOwner(Context context, AdData adData) {
        super(context, adData);
    }
}
