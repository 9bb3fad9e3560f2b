package com.lenovo.anyshare.search.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.talnero.core.lang.AppContext;

import funu.TaskExecutor;

import java.util.ArrayList;

import video.watchit.R;

/**
 * One speech recognition session at a time over Android's SpeechRecognizer. Each step has a
 * time-out: the recogniser must get ready (prepare), speech must begin once it is ready (ready),
 * and the text must come once the speech ended (complete); a step that times out stops the session
 * and reports an error to the listener.
 */
public class SpeechManager implements RecognitionListener {
    static final long PREPARE_TIMEOUT = 5000;
    static final long READY_TIMEOUT = 8000;
    static final long COMPLETE_TIMEOUT = 8000;

    /** Whether the device has a recognition service; checked once a manager is made. */
    static boolean recognitionAvailable;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable prepareTimeoutTask = new PrepareTimeoutTask(this);
    private final Runnable readyTimeoutTask = new ReadyTimeoutTask(this);
    private final Runnable completeTimeoutTask = new CompleteTimeoutTask(this);
    private SpeechRecognizer recognizer;

    SpeechStatus status = SpeechStatus.SPEECH_IDLE;
    SpeechListener recListener;
    /** The uptime at which the prepare step times out, -1 when it doesn't wait. */
    long prepareTimeoutTime = -1;
    /** The uptime at which the complete step times out, -1 when it doesn't wait. */
    long completeTimeoutTime = -1;
    /** Set while the recognition service is looked up. */
    boolean checking;

    public SpeechManager(Context context, SpeechListener listener) {
        this.context = context;
        this.recListener = listener;
        checking = true;
        TaskExecutor.exec(new RecognitionCheckTask(this));
    }

    static boolean checkRecognitionAvailable() {
        return SpeechRecognizer.isRecognitionAvailable(AppContext.getContext());
    }

    public boolean isAvailable() {
        return !checking && recognitionAvailable;
    }

    public SpeechStatus getStatus() {
        return status;
    }

    /** Starts a session: the recogniser prepares and then listens. */
    public void startListening() {
        removeTimeouts();
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(this);
        }
        status = SpeechStatus.SPEECH_PREPARE;
        prepareTimeoutTime = SystemClock.uptimeMillis() + PREPARE_TIMEOUT;
        handler.postAtTime(prepareTimeoutTask, prepareTimeoutTime);
        if (recListener != null) {
            recListener.onPrepare();
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    /** Ends the listening at once; what was said so far is recognised. */
    public void finishListening() {
        if (recognizer != null && (status == SpeechStatus.SPEECH_READY || status == SpeechStatus.SPEECH_LISTENING)) {
            recognizer.stopListening();
        }
    }

    /** Drops the session: nothing more is recognised and the listener hears it stopped. */
    public void stopListening() {
        removeTimeouts();
        if (recognizer != null) {
            recognizer.cancel();
        }
        status = SpeechStatus.SPEECH_IDLE;
        if (recListener != null) {
            recListener.onStop();
        }
    }

    public void destroy() {
        removeTimeouts();
        recListener = null;
        status = SpeechStatus.SPEECH_IDLE;
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    private void removeTimeouts() {
        handler.removeCallbacks(prepareTimeoutTask);
        handler.removeCallbacks(readyTimeoutTask);
        handler.removeCallbacks(completeTimeoutTask);
        prepareTimeoutTime = -1;
        completeTimeoutTime = -1;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        removeTimeouts();
        status = SpeechStatus.SPEECH_READY;
        handler.postDelayed(readyTimeoutTask, READY_TIMEOUT);
        if (recListener != null) {
            recListener.onStart();
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        status = SpeechStatus.SPEECH_LISTENING;
        if (recListener != null) {
            recListener.onListeningChanged(true);
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (recListener != null) {
            recListener.onVolumeChanged(rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        removeTimeouts();
        status = SpeechStatus.SPEECH_COMPLETE;
        completeTimeoutTime = SystemClock.uptimeMillis() + COMPLETE_TIMEOUT;
        handler.postAtTime(completeTimeoutTask, completeTimeoutTime);
        if (recListener != null) {
            recListener.onComplete();
        }
    }

    @Override
    public void onError(int error) {
        removeTimeouts();
        status = SpeechStatus.SPEECH_IDLE;
        if (recListener != null) {
            boolean nothingHeard = error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT;
            recListener.onError(error, AppContext.getContext().getString(nothingHeard ? R.string.aep : R.string.aeo));
        }
    }

    @Override
    public void onResults(Bundle results) {
        removeTimeouts();
        status = SpeechStatus.SPEECH_IDLE;
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches == null || matches.isEmpty()) {
            onError(SpeechRecognizer.ERROR_NO_MATCH);
        } else if (recListener != null) {
            recListener.onResult(matches.get(0));
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
