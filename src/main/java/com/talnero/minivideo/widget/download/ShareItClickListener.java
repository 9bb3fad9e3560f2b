package com.talnero.minivideo.widget.download;

import android.view.View;

/**
 * The share guide's SHAREit button: records the click, sends the video there, then closes.
 */
final class ShareItClickListener implements View.OnClickListener {
    final ShareGuideDialog dialog;
    final String type;

    ShareItClickListener(ShareGuideDialog dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        dialog.statsClick(type);
        dialog.doSHAREitShare();
        dialog.dismissAllowingStateLoss();
    }
}
