package com.talnero.widget.dialog.custom;

import androidx.fragment.app.FragmentActivity;

import com.lenovo.anyshare.widget.ToastDialog;

/**
 * The spinner with a message that a screen shows while it waits (logging in, sending a code,
 * signing out); the user can't cancel it, the screen dismisses it when the work ends.
 */
public class CommonProgressCustomDialogFragment extends ToastDialog {

    /** Shows the dialog in the activity under the tag and returns it, for the caller to dismiss. */
    public static CommonProgressCustomDialogFragment showProgressDialog(FragmentActivity activity, String tag, String message) {
        CommonProgressCustomDialogFragment dialog = new CommonProgressCustomDialogFragment();
        dialog.setContent(true, message);
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), tag);
        return dialog;
    }
}
