/*
 * Dialog confirm listener that clears the help settings store and then notifies the settings
 * holder's callback.
 */
package com.lenovo.anyshare.help;

import com.talnero.widget.dialog.base.DialogOkListener;

class HelpSettingsOkListener implements DialogOkListener {
    final HelpSettingsHolder settings;

    HelpSettingsOkListener(HelpSettingsHolder helpSettingsHolder) {
        this.settings = helpSettingsHolder;
    }

    @Override
    public void onOK() {
        // The store is cleared before onConfirm runs, so the callback already sees the cleared
        // state.
        HelpSettingsStore.clear();
        this.settings.callback.onConfirm();
    }
}
