/*
 * On a tap, records a click stat with the stored type, calls the dialog's doInstagrameShare, then
 * dismisses the dialog allowing state loss, so the dismissal does not throw once the host's state
 * is saved.
 */
package com.talnero.minivideo.widget.download;

import android.view.View;

final class InstagramShareClickListener implements View.OnClickListener {
    final ShareGuideDialog dialog;
    final String type;

    InstagramShareClickListener(ShareGuideDialog dialog, String type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        dialog.statsClick(type);
        dialog.doInstagrameShare();
        dialog.dismissAllowingStateLoss();
    }
}
