package com.talnero.minivideo.widget.download;

import android.view.View;

/**
 * The share guide's Twitter button: records the click, sends the video there, then closes.
 */
final class TwitterClickListener implements View.OnClickListener {
    final ShareGuideDialog dialog;
    final String type;

    TwitterClickListener(ShareGuideDialog dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        dialog.statsClick(type);
        dialog.doTwitterShare();
        dialog.dismissAllowingStateLoss();
    }
}
