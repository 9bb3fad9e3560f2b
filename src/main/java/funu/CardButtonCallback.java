package funu;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.action.ActionUtils;

/**
 * Forwards a card button press to the ad as a "cardbutton" action.
 */
class CardButtonCallback implements CardActionTrigger.Callback {

    final ShareMobAd listener;
    final CardAdView owner;

    CardButtonCallback(CardAdView owner, ShareMobAd ad) {
        this.owner = owner;
        this.listener = ad;
    }

    @Override
    public void onAction(boolean hasImage, boolean hasAudio) {
        // With no ad bound, a press does nothing.
        if (this.listener != null) {
            // The action detail depends on whether the card has an image and whether it has audio.
            String detail = ActionUtils.getActionType(hasImage, hasAudio);
            this.listener.performAction(this.owner.context, "cardbutton", detail);
        }
    }

}
