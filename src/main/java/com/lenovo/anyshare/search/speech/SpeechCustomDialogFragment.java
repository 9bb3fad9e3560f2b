/*
 * Dialog that shows the stages of a speech recognition session. Callers move it through prepare,
 * ready, speechBegin, listening, end and error. Each of these changes the status text, the hint
 * and the animation, and does nothing until the view exists. The back key dismisses the dialog.
 * The center animation and the hint pass taps to a listener the caller supplies.
 */
package com.lenovo.anyshare.search.speech;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.core.Logger;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import video.watchit.R;

public class SpeechCustomDialogFragment extends BaseActionDialogFragment implements DialogInterface.OnKeyListener {

    private View.OnClickListener mCenterViewOnClickListener;
    private TextView mStatus;
    private TextView mHint;
    private SpeechRecAnimView mSpeechRecAnimView;
    /**
     * Set by the first ready() and not cleared anywhere in this class. Once it is set, prepare and
     * ready show the aeq status instead of their first-time text.
     */
    private boolean mIsPrepared = false;

    private View.OnClickListener mBackgroundOnClickListener = new DismissClickListener(this);

    /**
     * Runs from onViewCreated. The center listener is read only here, so
     * setCenterButtonOnClickListener must be called before the view is created. A listener set
     * later is stored but never attached, and with none set the views get a null listener.
     */
    private void initView(View view) {
        ((FrameLayout) view.findViewById(R.id.w9)).setOnClickListener(mBackgroundOnClickListener);
        ((FrameLayout) view.findViewById(R.id.w_)).setOnClickListener(new NoOpClickListener(this));

        mStatus = view.findViewById(R.id.avp);
        mHint = view.findViewById(R.id.avo);
        mSpeechRecAnimView = view.findViewById(R.id.asw);
        mSpeechRecAnimView.setOnClickListener(mCenterViewOnClickListener);
        mHint.setOnClickListener(mCenterViewOnClickListener);

        mStatus.setText(R.string.aet);
        mSpeechRecAnimView.showProgress();
        mHint.setText("");

        // Sends key events from the dialog to onKey. This relies on getDialog() returning the
        // dialog, which holds when the fragment is shown as a dialog.
        getDialog().setOnKeyListener(this);
    }

    public void end() {
        // The widget fields are assigned only in initView, so each state method returns early
        // until the view exists and does not touch null views.
        if (!isViewCreated()) {
            return;
        }
        mStatus.setText(R.string.aev);
        mSpeechRecAnimView.hideIconShowProgress();
        mHint.setText("");
    }

    public void error(String message) {
        if (!isViewCreated()) {
            return;
        }
        mStatus.setText(message);
        mSpeechRecAnimView.showIdle();
        mHint.setText(R.string.aew);
    }

    /**
     * Called with the current sound level. An exception from the animation is logged and not
     * passed on to the caller.
     */
    public void listening(float rmsDB) {
        if (!isViewCreated()) {
            return;
        }
        //show animation
        try {
            mSpeechRecAnimView.onVolumeChanged(rmsDB);
        } catch (Exception e) {
            Logger.logError("Speech", e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vk, container, false);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the ACTION_DOWN of back is consumed. The matching ACTION_UP and all other keys
        // return false, so the dialog's default handling still sees them.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.log("Speech", "dialogOnKey");
            dismiss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void prepare() {
        if (!isViewCreated()) {
            return;
        }
        mSpeechRecAnimView.showProgress();
        mHint.setText("");
        // Before the first ready(), this shows aet, the same status that initView sets. After it,
        // this shows aeq.
        if (this.mIsPrepared) {
            mStatus.setText(R.string.aeq);
        } else {
            mStatus.setText(R.string.aet);
        }
    }

    public void ready() {
        if (!isViewCreated()) {
            return;
        }
        // The first call shows aeu and sets the flag, so every later call shows aeq. The icon and
        // the hint are shown in both cases.
        if (this.mIsPrepared) {
            mStatus.setText(R.string.aeq);
        } else {
            mStatus.setText(R.string.aeu);
            mIsPrepared = true;
        }
        mSpeechRecAnimView.showIcon();
        mHint.setText(R.string.aex);
    }

    public void setCenterButtonOnClickListener(View.OnClickListener mCenterViewOnClickListener) {
        this.mCenterViewOnClickListener = mCenterViewOnClickListener;
    }

    public void speechBegin() {
        if (!isViewCreated()) {
            return;
        }
        mStatus.setText(R.string.aeq);
        mHint.setText(R.string.aex);
    }
}
