package com.talnero.minivideo.widget.download;

import android.view.View;

/**
 * The share guide's close button: a picked app is reported as cancelled, then the guide closes.
 */
final class DismissClickListener implements View.OnClickListener {
    final ShareGuideDialog dialog;

    DismissClickListener(ShareGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String shareType = dialog.getMSelectShareType();
        if (shareType != null) {
            dialog.statsCancel(shareType);
        }
        dialog.startDismiss();
    }
}
