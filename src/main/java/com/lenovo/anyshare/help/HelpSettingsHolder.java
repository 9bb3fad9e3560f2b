package com.lenovo.anyshare.help;

import android.widget.CheckBox;

/**
 * A help settings row: its checkbox and the callback told once the user confirms clearing the
 * kept help settings (HelpSettingsOkListener); a cancelled dialog checks the box again
 * (HelpSettingsCancelListener).
 */
class HelpSettingsHolder {
    final CheckBox checkBox;
    final Callback callback;

    interface Callback {
        void onConfirm();
    }

    HelpSettingsHolder(CheckBox checkBox, Callback callback) {
        this.checkBox = checkBox;
        this.callback = callback;
    }
}
