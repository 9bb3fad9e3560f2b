/*
 * On a tap, starts the dialog's exit animation, then reports a cancel stat for the chosen share
 * type, a plain close stat when no type was chosen, or both.
 */
package com.talnero.minivideo.widget.download;

import android.text.TextUtils;
import android.view.View;

import funu.StatsReporter;

final class ShareGuide2CloseClickListener implements View.OnClickListener {
    final ShareGuideDialog2 dialog;

    ShareGuide2CloseClickListener(ShareGuideDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.startDismissAnim();
        String shareType = dialog.getMSelectShareType();
        if (shareType != null) {
            dialog.statsCancel(shareType);
        }
        // A null type gives only the close report, and an empty string gives both statsCancel("")
        // and the close report. Any other type gives only statsCancel.
        if (TextUtils.isEmpty(dialog.getMSelectShareType())) {
            StatsReporter.reportClick(dialog.getPveCur() + "/shareguide_close", null);
        }
    }
}
