package com.talnero.minivideo.widget.download;

import android.view.View;

/**
 * The share guide's WhatsApp button: records the click, sends the video there, then closes.
 */
final class ShareGuide2WhatsAppClickListener implements View.OnClickListener {
    final ShareGuideDialog2 dialog;
    final String type;

    ShareGuide2WhatsAppClickListener(ShareGuideDialog2 dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        dialog.statsClick(type);
        dialog.doWhatAppShare();
        dialog.dismissAllowingStateLoss();
    }
}
