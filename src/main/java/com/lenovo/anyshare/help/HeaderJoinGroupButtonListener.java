/*
 * Handles a tap on the help header's join-group button by logging it, starting the join-group flow
 * and reporting a "/JoinGroup" click statistic.
 */
package com.lenovo.anyshare.help;

import android.view.View;

import com.talnero.core.Logger;
import funu.StatsReporter;

class HeaderJoinGroupButtonListener implements View.OnClickListener {
    final HelpHeaderView header;
    final View view;

    HeaderJoinGroupButtonListener(HelpHeaderView helpHeaderView, View view) {
        this.header = helpHeaderView;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        Logger.d("HelpHeaderView", "click btn join group ==");
        // The context comes from the view passed to the constructor, not from the clicked view
        // argument.
        JoinGroupHelper.joinGroup(this.view.getContext());
        StatsReporter.reportClick("/JoinGroup");
    }
}
