/*
 * Shows a centred, translucent, untitled dialog fragment with a message and two buttons whose
 * texts come from the constructor. onViewCreated puts those texts into the inflated layout and
 * wires both buttons and two container views to small listener classes that call back into this
 * dialog. The optional OutSideListener and BackListener are read only when an event arrives, so
 * their setters work whether called before or after the view exists.
 */
package com.talnero.ads.reserve.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import video.watchit.R;

public class ReserveCommonDialog extends BaseActionDialogFragment {

    private String info;
    private String cancel;
    private String ok;
    OutSideListener outSideListener;

    public interface OutSideListener {
        void onOutsideClick();
    }

    private BackListener mOnBackListener;

    public ReserveCommonDialog(String info, String cancel, String ok) {
        this.info = info;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    protected boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only on the down event: the BackListener, if any, is told first, then
        // the dialog is dismissed, and returning true without calling the base handler consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mOnBackListener != null) {
                mOnBackListener.onBack();
            }
            dismiss();
            return true;
        }
        return super.handleOnKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Both flags are on, so a touch outside the window or a cancel request closes the
            // dialog.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.azb)).setText(info);

        TextView cancelBtn = (TextView) view.findViewById(R.id.ay7);
        cancelBtn.setText(cancel);
        cancelBtn.setOnClickListener(new CancelClickListener(this));

        TextView retryBtn = (TextView) view.findViewById(R.id.ayb);
        retryBtn.setText(ok);
        retryBtn.setOnClickListener(new OkClickListener(this));

        ((RelativeLayout) view.findViewById(R.id.ah6))
                .setOnClickListener(new OutsideClickListener(this));
        ((RelativeLayout) view.findViewById(R.id.ahd)).setOnClickListener(new EmptyClickListener(this));
    }

    public void setOnBackListener(BackListener listener) {
        this.mOnBackListener = listener;
    }

    public void setOutSideListener(OutSideListener outSideListener) {
        this.outSideListener = outSideListener;
    }

    private int getLayoutId() {
        return R.layout.v2;
    }

    public interface BackListener {
        public void onBack();
    }

}
