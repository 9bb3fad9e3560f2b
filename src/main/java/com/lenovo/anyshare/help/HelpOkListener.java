/*
 * Dialog OK callback that only sets dialogConfirmed on the controller it was given; nothing else
 * happens on confirmation.
 */
package com.lenovo.anyshare.help;

import com.talnero.widget.dialog.base.DialogOkListener;

class HelpOkListener implements DialogOkListener {
    final HelpMainActivity.HelpMainController controller;

    HelpOkListener(HelpMainActivity.HelpMainController helpmaincontroller) {
        controller = helpmaincontroller;
    }

	@Override
    public void onOK() {
        controller.dialogConfirmed = true;
    }
}
