package funu;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.views.TextProgress;

/**
 * The download button of an ad card.
 */
public class DownloadButtonHelper {

    /**
     * Told of a button click with the state of the ad's app (installed, downloaded).
     */
    public interface ClickListener {
        void onClick(boolean isInstalled, boolean isDownloaded);
    }

    /** The ad card's text button takes the ad's action clicks, as {@link ActionCallback2}'s does. */
    public static void bind(Context context, TextProgress button, ShareMobAd ad, ActionCallback2.Listener listener) {
        ActionCallback2.setupActionButton(context, button, ad, listener);
    }
}
