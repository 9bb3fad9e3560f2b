package com.lenovo.anyshare.activity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.lenovo.anyshare.help.FeedbackLauncher;
import com.talnero.core.utils.AppInfo;

/**
 * The feedback word of the delete-account hint opens the feedback page.
 */
class FeedbackLinkSpan extends ClickableSpan {
    final DeleteAccountActivity activity;

    FeedbackLinkSpan(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        FeedbackLauncher.start(this.activity, "delete_account", null, null, null, AppInfo.getAppId());
    }
}
