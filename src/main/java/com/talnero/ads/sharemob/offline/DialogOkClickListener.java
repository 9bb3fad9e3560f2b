/*
 * Forwards a tap on the guide dialog's connect view to that dialog's onOk.
 */
package com.talnero.ads.sharemob.offline;

import android.view.View;

class DialogOkClickListener implements View.OnClickListener {
    final OfflineNetGuideDialog dialog;

    DialogOkClickListener(final OfflineNetGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onOk();
    }
}
