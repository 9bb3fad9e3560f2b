package funu;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.action.ActionTypeUtils;

/**
 * Forwards a card button press to the ad as a "cardbutton" action.
 */
class CardButtonCallback implements ActionCallback2.Listener {

    final ShareMobAd listener;
    final CardAdView owner;

    CardButtonCallback(CardAdView owner, ShareMobAd ad) {
        this.owner = owner;
        this.listener = ad;
    }

    @Override
    public void onAction(boolean isInstalled, boolean isDownloaded) {
        // With no ad bound, a press does nothing.
        if (this.listener != null) {
            // The action type depends on whether the ad's app is installed and whether it is downloaded.
            int detail = ActionTypeUtils.getActionType(isInstalled, isDownloaded);
            this.listener.reportClick(this.owner.context, "cardbutton", detail);
        }
    }

}
