/*
 * Runs when the interest tip's popup is dismissed. If the tip is still flagged visible, meaning
 * the close button did not already report it, it logs the close stat. On every dismissal it then
 * resumes TipManager for the activity and tells TipManager's listeners this tip is no longer
 * shown.
 */
package com.renvelix.person.interest;

import android.widget.PopupWindow;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.tip.TipManager;

import funu.PveStatsBuilder;
import funu.StatsReporter;

final class InterestDismissListener implements PopupWindow.OnDismissListener {
    final InterestTip owner;

    @Override
    public final void onDismiss() {
        if (owner.getVisible()) {
            ClickStatsBean bean = new ClickStatsBean(owner.getEnclosingActivity());
            bean.path = PveStatsBuilder.create("/newuser_intrest/close/x").build();
            StatsReporter.report(bean);
        }
        TipManager.getInstance().resume(owner.getEnclosingActivity());
        TipManager.getInstance().notifyListeners(owner, false);
    }

    InterestDismissListener(InterestTip interestTip) {
        owner = interestTip;
    }
}
