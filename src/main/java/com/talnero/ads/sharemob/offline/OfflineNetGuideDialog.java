/*
 * Dialog fragment that offers to open network settings. Callers set the title text, the connect
 * text and a key-down listener before showing it. onViewCreated applies the texts and wires the
 * connect view to the dialog's onOk and a second view to its onCancel. Every key event reaches the
 * key-down listener before the base class handles it.
 */
package com.talnero.ads.sharemob.offline;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import video.watchit.R;

public class OfflineNetGuideDialog extends BaseActionDialogFragment {
    private TextView mConnectTextView;
    private TextView mTitleTextView;
    private String mConnectText;
    private String mTitleText;
    /**
     * Optional. When it is null, key events go straight to the base handling.
     */
    private KeyDownListener mOnKeyDownListener;

    public interface KeyDownListener {
        void onKeyDown();
    }

    @Override
    protected boolean handleOnKeyDown(int keyCode,
                                      KeyEvent event) {
        // Notified for any key code. The base handling still decides the return value.
        if (mOnKeyDownListener != null) {
            mOnKeyDownListener.onKeyDown();
        }

        return super.handleOnKeyDown(keyCode,
                    event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no title bar and a translucent theme, only the inflated layout shows.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This check guards the window setup in case the base class returns no dialog.
        if (null != dialog) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Touching outside the dialog or pressing back cancels it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView;
        TextView textView;
        // The icon view in this layout is hidden.
        imageView = (ImageView) view.findViewById(R.id.a36);
        imageView.setVisibility(View.GONE);
        mConnectTextView = (TextView) view.findViewById(R.id.aym);
        // The texts must be set before the view is created. The setters only store fields and
        // never update views that already exist.
        mConnectTextView.setText(mConnectText);
        mConnectTextView.setOnClickListener(new DialogOkClickListener(this));
        mTitleTextView = (TextView) view.findViewById(R.id.b0j);
        mTitleTextView.setText(mTitleText);
        textView = (TextView) view.findViewById(R.id.b01);
        // This view acts as the cancel button.
        textView.setOnClickListener(new DialogCancelClickListener(this));
    }

    /**
     * Takes effect only if called before onViewCreated.
     */
    public void setConnectText(String connectText) {
        mConnectText = connectText;
    }

    public void setOnKeyDownListener(KeyDownListener onKeyDownListener) {
        mOnKeyDownListener = onKeyDownListener;
    }

    public void setTitleText(String titleText) {
        mTitleText = titleText;
    }

    private int getLayoutId() {
        return R.layout.jb;
    }
}
