/*
 * A tip shown through a dialog fragment, which TipManager keys and watches.
 */
package com.talnero.tip;

import com.talnero.widget.dialog.base.UBaseDialogFragment;

public interface DialogTip extends Tip {
    UBaseDialogFragment getDialogFragment();
}
