/*
 * Turns a card-button click into a click-stats report on the ShareMobAd. The report is tagged
 * "cardbutton" and carries parameters built from the close and action flags.
 */
package funu;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.action.ActionParams;

class CardButtonListener3 implements ActionCallback2.OnCardButtonClickListener {
    final AdCardHolder outer;
    final ShareMobAd statsListener;
    final Context context;

    CardButtonListener3(AdCardHolder outer, ShareMobAd statsListener, Context context) {
        this.outer = outer;
        this.statsListener = statsListener;
        this.context = context;
    }

    @Override
    public void onCardButtonClick(boolean isClickClose, boolean isAction) {
        // With no ad, no stats are sent and the click is otherwise ignored.
        if (this.statsListener == null) {
            return;
        }
        statsListener.collectClickStats(context, "cardbutton", ActionParams.create(isClickClose, isAction));
    }
}
