/*
 * Forwards card button clicks to the ShareMobAd as a "cardbutton" click, with an action type
 * derived from whether the app is installed or downloaded; nothing is reported without an ad.
 */
package funu;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.action.ActionTypeUtils;

class CardButtonListener4 implements CardButton.OnClickListener {
    final AsyncLoader host;
    final ShareMobAd callback;

    CardButtonListener4(AsyncLoader host, ShareMobAd callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onCardButtonClick(boolean isInstalled, boolean isDownloaded) {
        if (callback != null) {
            callback.reportClick(host.context, "cardbutton", ActionTypeUtils.getActionType(isInstalled, isDownloaded));
        }
    }
}
