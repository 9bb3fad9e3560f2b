/*
 * Stand-in for the Mintegral SDK's interactive ad listener (the SDK is served by no registry): the
 * events that an interactive ad handler reports.
 */
package com.mintegral.msdk.interactiveads.out;

public interface InteractiveAdsListener {
    void onInterActiveMaterialLoadSuccess();

    void onInteractivelLoadSuccess(int type);

    void onInteractiveLoadFail(String message);

    void onInteractiveShowFail(String message);

    void onInteractiveShowSuccess();

    void onInteractiveAdClick();

    void onInteractiveClosed();

    void onInteractivePlayingComplete(boolean completed);
}
