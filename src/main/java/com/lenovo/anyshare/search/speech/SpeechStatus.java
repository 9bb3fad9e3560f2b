package com.lenovo.anyshare.search.speech;

/**
 * The steps of one speech recognition session: idle, preparing the recogniser, ready for speech,
 * hearing speech, and the speech ended while its text is recognised.
 */
public enum SpeechStatus {
    SPEECH_IDLE,
    SPEECH_PREPARE,
    SPEECH_READY,
    SPEECH_LISTENING,
    SPEECH_COMPLETE
}
