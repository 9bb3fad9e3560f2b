/*
 * Forwards any click to the owning help list activity's startFeedback, ignoring which view was
 * clicked.
 */
package com.lenovo.anyshare.help;

import android.view.View;

class HelpListFeedbackClickListener implements View.OnClickListener {
    final HelpListActivity activity;

    HelpListFeedbackClickListener(HelpListActivity helpListActivity) {
        this.activity = helpListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startFeedback();
    }
}
