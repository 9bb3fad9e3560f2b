/*
 * Receives partial recognition text and the end of a speech session; the nested extension also
 * receives an abort.
 */
package com.lenovo.anyshare.search.speech;

public interface SpeechEventListener {

    void onPartialResult(String src);

    void onEnd();

    interface ExtendedSpeechEventListener extends SpeechEventListener {
        void onAbort();
    }
}
