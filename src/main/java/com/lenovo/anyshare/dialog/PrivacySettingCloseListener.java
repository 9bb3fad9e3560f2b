/*
 * Closes a PrivacySettingDialog on click, skipping clicks that ClickUtils flags as fast repeats
 * within 500 ms.
 */
package com.lenovo.anyshare.dialog;

import android.view.View;

import com.talnero.core.utils.ui.ClickUtils;

final class PrivacySettingCloseListener implements View.OnClickListener {

    final PrivacySettingDialog dialog;

    @Override
    public final void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v, 500L)) {
            return;
        }
        // This closes the dialog even after the host state has been saved, without throwing.
        dialog.dismissAllowingStateLoss();
    }

    PrivacySettingCloseListener(PrivacySettingDialog dialog) {
        this.dialog = dialog;
    }
}
