/*
 * On a tap, records a click stat with the stored type, calls the dialog's doSHAREitShare, then
 * dismisses the dialog allowing state loss, so the dismissal does not throw after the host's state
 * is saved.
 */
package com.talnero.minivideo.widget.download;

import android.view.View;

final class ShareGuide2ShareitClickListener implements View.OnClickListener {
    final ShareGuideDialog2 dialog;
    final String type;

    ShareGuide2ShareitClickListener(ShareGuideDialog2 dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        dialog.statsClick(type);
        dialog.doSHAREitShare();
        dialog.dismissAllowingStateLoss();
    }
}
