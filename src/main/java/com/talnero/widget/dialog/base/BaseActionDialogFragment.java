package com.talnero.widget.dialog.base;

import android.content.DialogInterface;

/**
 * Dialog fragment with ok, cancel and dismiss listeners: cancelling (the back key or a touch
 * outside) calls the cancel listener, and every dismiss calls the dismiss listener with the tag.
 */
public class BaseActionDialogFragment extends BaseDialogFragment {
    protected DialogOkListener mOkListener;
    protected DialogCancelListener mCancelListener;
    protected DialogDismissListener mDismissListener;

    /** Whether the dialog's view exists (from onCreateView until onDestroyView). */
    public boolean isViewCreated() {
        return getView() != null;
    }

    public void setOnOkListener(DialogOkListener listener) {
        mOkListener = listener;
    }

    public void setOnCancelListener(DialogCancelListener listener) {
        mCancelListener = listener;
    }

    public void setDialogDismissListener(DialogDismissListener listener) {
        mDismissListener = listener;
    }

    /** The ok button: closes the dialog, then tells the ok listener. */
    public void onOk() {
        dismiss();
        if (mOkListener != null) {
            mOkListener.onOK();
        }
    }

    /** The cancel button: closes the dialog, then tells the cancel listener. */
    public void onCancel() {
        dismiss();
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(getTag());
        }
    }
}
