/*
 * On a tap, records a click stat with the stored type, calls the dialog's doTelegrameShare, then
 * dismisses the dialog allowing state loss, so the dismissal does not throw after the host's state
 * is saved.
 */
package com.talnero.minivideo.widget.download;

import android.view.View;

final class ShareGuide2TelegramClickListener implements View.OnClickListener {
    final ShareGuideDialog2 dialog;
    final String type;

    ShareGuide2TelegramClickListener(ShareGuideDialog2 dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        dialog.statsClick(type);
        dialog.doTelegrameShare();
        dialog.dismissAllowingStateLoss();
    }
}
