package com.lenovo.anyshare.search.speech;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.talnero.widget.dialog.base.DialogBuilder;

import funu.StatsReporter;

/**
 * The microphone of the search bar. A tap asks for the record permission when it is missing, else
 * opens the speech dialog and listens; the dialog follows the session, and a recognised phrase
 * goes to the event listener as the text and then the end of speech. The dialog closes when the
 * session stops (a time-out) and its cancel stops the session.
 */
public class SpeechIconView extends AppCompatTextView implements SpeechListener {
    final SpeechManager speechManager;
    String portal;
    /** Set when this view closes the dialog itself, so that its cancel isn't taken as the user's. */
    boolean skipCancel;
    View.OnClickListener clickListener;
    private RecordPermissionListener permissionListener;
    private SpeechEventListener eventListener;
    private SpeechCustomDialogFragment dialog;

    public SpeechIconView(Context context) {
        this(context, null);
    }

    public SpeechIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speechManager = new SpeechManager(context, this);
        super.setOnClickListener(new IconClickListener(this));
    }

    /** A listener that takes the place of starting recognition on a tap. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public void setRecordPermissionListener(RecordPermissionListener listener) {
        this.permissionListener = listener;
    }

    public void setSpeechEventListener(SpeechEventListener listener) {
        this.eventListener = listener;
    }

    public void startRecognition(boolean fromUser) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (permissionListener != null) {
                permissionListener.onRequestRecordPermission();
            }
            return;
        }
        if (!speechManager.isAvailable()) {
            return;
        }
        if (fromUser) {
            StatsReporter.reportClick(portal, "/speech");
        }
        showDialog();
        speechManager.startListening();
    }

    /** The dialog's centre: ends the speech while listening, starts again once the session ended. */
    void handleActionClick() {
        SpeechStatus status = speechManager.getStatus();
        if (status == SpeechStatus.SPEECH_READY || status == SpeechStatus.SPEECH_LISTENING) {
            speechManager.finishListening();
        } else if (status == SpeechStatus.SPEECH_IDLE) {
            speechManager.startListening();
        }
    }

    public void release() {
        closeDialog();
        speechManager.destroy();
    }

    private void showDialog() {
        FragmentActivity activity = DialogBuilder.findActivity(getContext());
        if (activity == null || (dialog != null && dialog.isAdded())) {
            return;
        }
        dialog = new SpeechCustomDialogFragment();
        dialog.setCenterButtonOnClickListener(new IconMenuClickListener(this));
        dialog.setOnCancelListener(new CancelDialogListener(this));
        dialog.show(activity.getSupportFragmentManager(), "speech_dialog");
    }

    private void closeDialog() {
        SpeechCustomDialogFragment shown = dialog;
        dialog = null;
        if (shown != null && shown.getDialog() != null && shown.getDialog().isShowing()) {
            skipCancel = true;
            shown.getDialog().cancel();
        } else if (shown != null) {
            shown.dismiss();
        }
    }

    @Override
    public void onPrepare() {
        if (dialog != null) {
            dialog.prepare();
        }
    }

    @Override
    public void onStart() {
        if (dialog != null) {
            dialog.ready();
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (dialog != null) {
            dialog.listening(volume);
        }
    }

    @Override
    public void onListeningChanged(boolean isListening) {
        if (isListening && dialog != null) {
            dialog.speechBegin();
        }
    }

    @Override
    public void onComplete() {
        if (dialog != null) {
            dialog.end();
        }
    }

    @Override
    public void onResult(String s) {
        closeDialog();
        if (eventListener != null) {
            eventListener.onPartialResult(s);
            eventListener.onEnd();
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (dialog != null) {
            dialog.error(errorMessage);
        }
    }

    @Override
    public void onStop() {
        closeDialog();
    }

    @Override
    public void onCancel() {
        closeDialog();
    }
}
