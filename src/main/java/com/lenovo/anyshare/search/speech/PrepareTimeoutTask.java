/*
 * When run while the SpeechManager is still in SPEECH_PREPARE, stops listening, resets
 * prepareTimeoutTime to -1 and reports error code 2 to the recognition listener, if there is one.
 */
package com.lenovo.anyshare.search.speech;

import com.talnero.core.lang.AppContext;

import video.watchit.R;

class PrepareTimeoutTask implements Runnable {

    final SpeechManager view;

    PrepareTimeoutTask(SpeechManager view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Any status change before this runs turns the task into a no-op.
        if (!view.status.equals(SpeechStatus.SPEECH_PREPARE)) {
            return;
        }

        view.stopListening();
        view.prepareTimeoutTime = -1;

        if (view.recListener != null) {
            view.recListener.onError(2, AppContext.getContext().getString(R.string.aeo));
        }
    }

}
