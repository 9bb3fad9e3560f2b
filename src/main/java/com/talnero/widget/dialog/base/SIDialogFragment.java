package com.talnero.widget.dialog.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Map;

import funu.StatsReporter;

/**
 * Dialog fragment built by a DialogBuilder: its content, layout and actions come from the
 * DialogParams controller that the builder hands over.
 */
public class SIDialogFragment extends BaseActionDialogFragment {
    private DialogParams mController;
    private DialogBuilder mBuilder;
    private boolean mCanceledOnTouchOutside = true;

    void setController(DialogParams controller) {
        mController = controller;
    }

    void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    void setBuilder(DialogBuilder builder) {
        mBuilder = builder;
    }

    /** The builder that made this dialog: listeners set on it still reach the dialog. */
    public DialogBuilder getBuilder() {
        return mBuilder;
    }

    public DialogParams getController() {
        return mController;
    }

    /** Reports the dialog's OK under its page path, with the extras that the OK gathered. */
    public void statsUpdateExtras(Map<String, String> extras) {
        StatsReporter.reportClick(getPveCur(), "/ok", extras);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog recreated by the system has lost its controller and listeners: close it.
        if (mController == null) {
            dismissAllowingStateLoss();
            return;
        }
        mController.init(this, getContext(), getArguments());
        mController.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mController == null) {
            return null;
        }
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(mController.getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mController != null) {
            mController.onViewCreated(view);
        }
    }

    @Override
    protected boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mController != null && mController.onBackPressed()) {
            return true;
        }
        return super.handleOnKeyDown(keyCode, event);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mController != null && mController.cancelListener != null) {
            mController.cancelListener.onCancel();
        }
    }
}
