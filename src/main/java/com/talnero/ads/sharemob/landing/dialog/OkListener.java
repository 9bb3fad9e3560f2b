package com.talnero.ads.sharemob.landing.dialog;

public interface OkListener {
    /**
     * Implemented by OkCallback, which runs the download action and then dismisses.
     */
    void onOK();
}
