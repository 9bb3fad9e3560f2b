/*
 * Dialog cancel listener that puts the settings checkbox back to checked when the user cancels.
 */
package com.lenovo.anyshare.help;

import com.talnero.widget.dialog.base.DialogCancelListener;

class HelpSettingsCancelListener implements DialogCancelListener {
    final HelpSettingsHolder settings;

    HelpSettingsCancelListener(HelpSettingsHolder helpSettingsHolder) {
        this.settings = helpSettingsHolder;
    }

    @Override
    public void onCancel() {
        this.settings.checkBox.setChecked(true);
    }
}
