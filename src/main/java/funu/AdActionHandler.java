package funu;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;

/**
 * The button of an ad's card and what hears of its action.
 */
public class AdActionHandler {
    /** A tap on an ad card's details: the click is reported and the ad's landing or action opens. */
    public static void handle(Context context, ShareMobAd ad) {
        ad.performClick(context, "card");
    }

    /** Hears that the button's action runs: tapped, or by itself (as the card showed or later). */
    public interface ActionCallback {
        void onAction(boolean isAutoClick, boolean isExposure);
    }
}
