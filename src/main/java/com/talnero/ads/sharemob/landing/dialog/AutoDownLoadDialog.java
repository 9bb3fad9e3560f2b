/*
 * Bottom-anchored dialog fragment that counts down before an automatic download, offering a
 * download button and a cancel button. startCountDown creates an AutoDownLoadTimer, which rewrites
 * mTitleTextView on each tick and calls mOnCountDownFinishListener when time runs out. Both
 * buttons, a key press and onDestroy stop the timer first, so the countdown's finish callback does
 * not also fire after the user has chosen. Button clicks then hand off to the base class's onOk
 * and onCancel, which reach the listeners that AutoDownLoadHelper sets.
 */
package com.talnero.ads.sharemob.landing.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import video.watchit.R;

public class AutoDownLoadDialog extends BaseActionDialogFragment {

    private TextView mDownLoadTextView;
    /**
     * Package-visible so AutoDownLoadTimer can write the remaining seconds into it.
     */
    TextView mTitleTextView;
    private TextView mCancelTextView;

    /**
     * Package-visible and read by AutoDownLoadTimer.onFinish. If it is null, the countdown ends
     * silently.
     */
    CountDownFinishListener mOnCountDownFinishListener;
    private KeyDownListener mOnKeyDownListener;
    private CountDownTimer mCountDownTimer;

    /**
     * The timer exists only after startCountDown, so calling this earlier, or more than once, does
     * nothing harmful.
     */
    final void stopCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        // Notifies the key listener first, then cancels the countdown before the base class
        // handles the key.
        if (mOnKeyDownListener != null) {
            mOnKeyDownListener.onKeyDown();
        }
        stopCountDown();
        return super.handleOnKeyDown(keyCode, event);
    }

    public interface CountDownFinishListener {
        void onCountDownFinish();
    }

    public interface KeyDownListener {
        void onKeyDown();
    }

    public AutoDownLoadDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the dialog no title bar and a translucent theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }

    @Override
    public void onDestroy() {
        stopCountDown();
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (null != dialog) {
            // Bottom gravity is set here and again in onCreateView's layout parameters.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Touches outside do not close the dialog, while the dialog itself stays cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(true);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        // Relies on getDialog() returning the dialog built in onCreateDialog.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.u6);
        // Removing the decor padding together with the MATCH_PARENT width lets the content span
        // the full screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        return view;
    }

    private int getLayoutId() {
        return R.layout.dy;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDownLoadTextView = (TextView) view.findViewById(R.id.azt);
        // Both buttons are wired here, after inflation, so they exist only once the view has been
        // created.
        mDownLoadTextView.setOnClickListener(new DownloadClickListener(this));
        mTitleTextView = (TextView) view.findViewById(R.id.b0j);
        mCancelTextView = (TextView) view.findViewById(R.id.b0r);
        mCancelTextView.setOnClickListener(new CancelClickListener(this));
    }

    public void setOnCountDownFinishListener(CountDownFinishListener onCountDownFinishListener) {
        this.mOnCountDownFinishListener = onCountDownFinishListener;
    }

    public void setOnKeyDownListener(KeyDownListener onKeyDownListener) {
        this.mOnKeyDownListener = onKeyDownListener;
    }

    public void startCountDown(int second) {
        // Returns without starting a new timer when isShowing() reports true.
        if (isShowing()) {
            return;
        }

        // The extra second lengthens the run. With second 5, the timer runs 6000 ms with 1000 ms
        // ticks, and because onTick truncates, a tick just under 6000 ms shows 5.
        mCountDownTimer = new AutoDownLoadTimer(this, (second + 1) * 1000, 1000);
        mCountDownTimer.start();
    }
}
