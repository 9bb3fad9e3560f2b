/*
 * Reports a tap on the card ad's button to the ad, tagged "cardbutton", with an action type worked
 * out from the two click flags.
 */
package funu;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.action.ActionTypeUtils;

class CardButtonListener2 implements CardButton.OnClickListener {
    final CardAdView item;
    final ShareMobAd reporter;

    CardButtonListener2(CardAdView cardAdView, ShareMobAd ad) {
        this.item = cardAdView;
        this.reporter = ad;
    }

    @Override
    public void onCardButtonClick(boolean z, boolean z2) {
        ShareMobAd ad = this.reporter;
        // With no ad attached, the tap is dropped.
        if (ad != null) {
            ad.reportClick(this.item.context, "cardbutton", ActionTypeUtils.getActionType(z, z2));
        }
    }
}
