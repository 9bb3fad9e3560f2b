package com.talnero.siplayer.component.external;

/** Hears the end of a video and the end view's replay. */
public interface CompletionListener {
    void onCompletion();

    void onReplay();
}
