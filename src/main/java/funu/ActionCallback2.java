package funu;

import android.content.Context;
import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.views.TextProgress;
import com.talnero.core.utils.PackageUtils;

/**
 * The action button of an ad's card: a click tells the listener the state of the ad's app.
 */
public class ActionCallback2 {
    /** The download status of an app download that is complete. */
    private static final int STATUS_COMPLETED = 1;

    /** Told of a click on the action button, with whether the app is installed and downloaded. */
    public interface Listener {
        void onAction(boolean isInstalled, boolean isDownloaded);
    }

    /**
     * Told of a click on a card's button as the card sees it: whether it closed the card, and
     * whether it ran the ad's action (the app installed or downloaded: its action runs).
     */
    public interface OnCardButtonClickListener extends Listener {
        void onCardButtonClick(boolean isClickClose, boolean isAction);

        @Override
        default void onAction(boolean isInstalled, boolean isDownloaded) {
            onCardButtonClick(false, isInstalled || isDownloaded);
        }
    }

    public static void setupActionButton(Context context, TextProgress button, ShareMobAd ad, Listener listener) {
        button.setOnClickListener(new ButtonClick(context, ad, listener));
    }

    private static final class ButtonClick implements View.OnClickListener {
        private final Context context;
        private final ShareMobAd ad;
        private final Listener listener;

        ButtonClick(Context context, ShareMobAd ad, Listener listener) {
            this.context = context;
            this.ad = ad;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            boolean isInstalled = PackageUtils.isInstalled(context, ad.getPackageName());
            boolean isDownloaded = AdDownloadHelper.getDownloadStatus(ad.getAdshonorData().getDownloadUrl()) == STATUS_COMPLETED;
            listener.onAction(isInstalled, isDownloaded);
        }
    }
}
