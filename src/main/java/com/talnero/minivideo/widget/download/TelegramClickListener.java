package com.talnero.minivideo.widget.download;

import android.view.View;

/**
 * The share guide's Telegram button: records the click, sends the video there, then closes.
 */
final class TelegramClickListener implements View.OnClickListener {
    final ShareGuideDialog dialog;
    final String type;

    TelegramClickListener(ShareGuideDialog dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        dialog.statsClick(type);
        dialog.doTelegrameShare();
        dialog.dismissAllowingStateLoss();
    }
}
