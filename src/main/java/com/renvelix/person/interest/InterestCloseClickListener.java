/*
 * Handles a tap on the interest tip's close button: it reports a click stat for the close path,
 * then hides and dismisses the tip.
 */
package com.renvelix.person.interest;

import android.view.View;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

import funu.PveStatsBuilder;
import funu.StatsReporter;

final class InterestCloseClickListener implements View.OnClickListener {
    final InterestTip owner;

    @Override
    public final void onClick(View v) {
        ClickStatsBean bean = new ClickStatsBean(owner.getEnclosingActivity());
        bean.path = PveStatsBuilder.create("/newuser_intrest/close/x").build();
        StatsReporter.report(bean);
        // The visible flag is cleared before dismiss(), so InterestDismissListener, if run by the
        // dismissal, skips its own copy of this stat.
        owner.setVisible(false);
        owner.dismiss();
    }

    InterestCloseClickListener(InterestTip interestTip) {
        owner = interestTip;
    }
}
