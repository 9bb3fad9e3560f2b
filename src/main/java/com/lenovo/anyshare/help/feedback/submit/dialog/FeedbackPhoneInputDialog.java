/*
 * A dialog fragment that asks for a phone number and reports the outcome to an OnDismissListener.
 * The OK and cancel views send clicks back to onOk and dismiss. onDestroyView then chooses between
 * submit and cancel using the mOkClicked flag, which onOk sets before dismissing. The listener
 * must be set with setOnDismissListener before the dialog is shown; without one, OK closes the
 * dialog without checking the input.
 */
package com.lenovo.anyshare.help.feedback.submit.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.widget.dialog.base.BaseDialogFragment;

import funu.FeedbackStats;

import video.watchit.R;

public class FeedbackPhoneInputDialog extends BaseDialogFragment {

    EditText mEditText;
    private boolean mOkClicked;
    private OnDismissListener mOnDismissListener;
    private String mPortal;

    /**
     * For the framework, which rebuilds a showing dialog this way after a rotation; that one has
     * neither portal nor listener, and closes.
     */
    public FeedbackPhoneInputDialog() {
    }

    public FeedbackPhoneInputDialog(String portal) {
        this.mPortal = portal;
    }

    @Override
    protected boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        return super.handleOnKeyDown(keyCode, event);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A dialog rebuilt from saved state has lost its listener, so it closes itself; the view
        // is still inflated and returned.
        if (savedInstanceState != null && mOnDismissListener == null) {
            dismissAllowingStateLoss();
        }
        View view = inflater.inflate(R.layout.il, container, false);
        mEditText = view.findViewById(R.id.a1e);
        mEditText.addTextChangedListener(new PhoneTextWatcher(this));
        View ok = view.findViewById(R.id.alb);
        View cancel = view.findViewById(R.id.al9);

        ok.setOnClickListener(new OkClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
        return view;
    }

    final void onOk() {
        if (mOnDismissListener != null) {
            // Surrounding spaces are trimmed first, so "  1234567 " counts as 7 characters and is
            // rejected.
            String phone = mEditText.getText().toString().trim();
            // Empty input or fewer than 8 characters is rejected
            if (TextUtils.isEmpty(phone) || phone.length() < 8) {
                // Empty input gets one message and short input another; the dialog stays open in
                // both cases.
                ToastUtils.show(getString(TextUtils.isEmpty(phone) ? R.string.tb : R.string.tc), Toast.LENGTH_SHORT);
                FeedbackStats.reportEvent(mPortal, "phone_length_limited", null);
                return;
            }
            mOnDismissListener.onSubmit(phone);
        }
        // Set before dismiss so that onDestroyView sees it and skips onCancel.
        mOkClicked = true;
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any close without a successful OK, including the cancel button, is reported as a cancel.
        if (!mOkClicked && mOnDismissListener != null) {
            mOnDismissListener.onCancel();
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public interface OnDismissListener {
        void onSubmit(String value);

        void onCancel();
    }
}
