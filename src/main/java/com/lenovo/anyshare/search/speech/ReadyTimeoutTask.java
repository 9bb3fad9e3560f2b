/*
 * When run while the SpeechManager is in SPEECH_READY or SPEECH_LISTENING, stops listening and
 * reports error code 1 to the recognition listener, if there is one.
 */
package com.lenovo.anyshare.search.speech;

import com.talnero.core.lang.AppContext;

import video.watchit.R;

class ReadyTimeoutTask implements Runnable {

    final SpeechManager view;

    ReadyTimeoutTask(SpeechManager view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Only these two states count as still waiting; any other status means the session has
        // moved on, so nothing is stopped.
        if (!view.status.equals(SpeechStatus.SPEECH_READY) && !view.status.equals(SpeechStatus.SPEECH_LISTENING)) {
            return;
        }

        view.stopListening();

        if (view.recListener != null) {
            view.recListener.onError(1, AppContext.getContext().getString(R.string.aep));
        }
    }

}
