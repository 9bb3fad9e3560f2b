/*
 * Routes clicks from the help header's menu views by their resource id. One id adds to the
 * header's click count. The other reports "/myFeedback" and opens the feedback session list tagged
 * "help_main".
 */
package com.lenovo.anyshare.help;

import android.view.View;

import com.lenovo.anyshare.help.feedback.msg.FeedbackSessionListActivity;

import funu.StatsReporter;

import video.watchit.R;

class HeaderMenuClickListener implements View.OnClickListener {
    final HelpHeaderView header;

    HeaderMenuClickListener(HelpHeaderView helpHeaderView) {
        this.header = helpHeaderView;
    }

    @Override
    public void onClick(View view) {
        // Any view whose id matches neither branch is ignored without error.
        int id = view.getId();
        if (id == R.id.z5) {
            this.header.countClick();
        } else if (id == R.id.za) {
            StatsReporter.reportClick("/myFeedback");
            FeedbackSessionListActivity.startFeedbackSessionList(this.header.context, "help_main");
        }
    }
}
