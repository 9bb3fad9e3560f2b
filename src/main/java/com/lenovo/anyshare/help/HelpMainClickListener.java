/*
 * Starts the feedback flow from the help main screen whenever its view is clicked.
 */
package com.lenovo.anyshare.help;

import android.view.View;

class HelpMainClickListener implements View.OnClickListener {
    final HelpMainActivity activity;

    HelpMainClickListener(HelpMainActivity helpMainActivity) {
        this.activity = helpMainActivity;
    }

    @Override
    public void onClick(View view) {
        // Passes source "help_main", a null third argument and an empty string.
        FeedbackLauncher.launch(this.activity, "help_main", null, "");
    }
}
