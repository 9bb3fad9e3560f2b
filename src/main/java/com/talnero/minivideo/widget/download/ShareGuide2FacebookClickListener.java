package com.talnero.minivideo.widget.download;

import android.view.View;

/**
 * The share guide's Facebook button: records the click, sends the video there, then closes.
 */
final class ShareGuide2FacebookClickListener implements View.OnClickListener {
    final ShareGuideDialog2 dialog;
    final String type;

    ShareGuide2FacebookClickListener(ShareGuideDialog2 dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        dialog.statsClick(type);
        dialog.doFacebookShare();
        dialog.dismissAllowingStateLoss();
    }
}
