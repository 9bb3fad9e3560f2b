/*
 * Async task that probes recognition availability in execute and stores it in the static
 * SpeechManager.recognitionAvailable; callback then clears the manager's checking flag and passes
 * the value to the listener.
 */
package com.lenovo.anyshare.search.speech;

import funu.TaskExecutor;

class RecognitionCheckTask extends TaskExecutor.AsyncTaskBase {
    final SpeechManager view;

    RecognitionCheckTask(SpeechManager view) {
        this.view = view;
    }

    @Override
    public void execute() throws Exception {
        SpeechManager.recognitionAvailable = SpeechManager.checkRecognitionAvailable();
    }

    @Override
    public void callback(Exception exception) {
        // Callback ignores the exception, so if execute threw, the listener gets whatever value
        // recognitionAvailable held before.
        view.checking = false;

        if (view.recListener != null) {
            view.recListener.onListeningChanged(SpeechManager.recognitionAvailable);
        }
    }
}
