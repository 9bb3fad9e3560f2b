package com.talnero.ads.reserve.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the reservation dialog: a message with a cancel and an ok button, each of which closes
 * the dialog and tells the listener.
 */
public class ReserveDialogHelper {

    public interface ActionListener {
        void onOK();

        void onCancel();
    }

    public static ReserveCommonDialog show(FragmentActivity activity, String info, String cancel, String ok, ActionListener listener) {
        ReserveCommonDialog dialog = new ReserveCommonDialog(info, cancel, ok);
        dialog.setOnOkListener(new DismissOnOkListener(dialog, listener));
        dialog.setOnCancelListener(new DismissOnCancelListener(dialog, listener));
        dialog.safeShow(activity.getSupportFragmentManager(), "reserve_dialog");
        return dialog;
    }
}
