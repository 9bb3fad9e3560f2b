/*
 * Forwards a tap on the guide dialog's cancel view to that dialog's onCancel.
 */
package com.talnero.ads.sharemob.offline;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final OfflineNetGuideDialog dialog;

    DialogCancelClickListener(final OfflineNetGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onCancel();
    }
}
