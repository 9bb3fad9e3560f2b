package com.talnero.minivideo.widget.download;

import android.view.View;

/**
 * The share guide's Messenger button: records the click, sends the video there, then closes.
 */
final class ShareGuide2MessengerClickListener implements View.OnClickListener {
    final ShareGuideDialog2 dialog;
    final String type;

    ShareGuide2MessengerClickListener(ShareGuideDialog2 dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        dialog.statsClick(type);
        dialog.doMessengerShare();
        dialog.dismissAllowingStateLoss();
    }
}
