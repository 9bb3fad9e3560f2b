package com.talnero.widget.dialog.base;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Dialog fragment base: shows without throwing after the host saved its state, tells a listener
 * when the dialog is shown, and reports whether it is showing.
 */
public class UBaseDialogFragment extends DialogFragment {
    /**
     * Told when the dialog window has been shown.
     */
    public interface OnDialogFragmentShowListener {
        void onDialogFragmentShow();
    }

    private OnDialogFragmentShowListener mShowListener;

    public void setOnDialogFragmentShowListener(OnDialogFragmentShowListener listener) {
        mShowListener = listener;
    }

    public OnDialogFragmentShowListener getOnDialogFragmentShowListener() {
        return mShowListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && mShowListener != null) {
            mShowListener.onDialogFragmentShow();
        }
    }

    /**
     * Adds the dialog with a state-loss-tolerant commit, so a show after onSaveInstanceState does
     * not crash.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }
}
