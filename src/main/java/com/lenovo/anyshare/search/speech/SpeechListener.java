/*
 * Callback for the speech recognition lifecycle: prepare, start, volume, result, complete, stop,
 * cancel, errors with a code and message, and availability changes.
 */
package com.lenovo.anyshare.search.speech;

public interface SpeechListener {
    void onStart();

    void onVolumeChanged(float volume);

    void onError(int errorCode, String errorMessage);

    void onResult(String s);

    void onListeningChanged(boolean isListening);

    void onStop();

    void onCancel();

    void onPrepare();

    void onComplete();
}
