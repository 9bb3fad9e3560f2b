/*
 * When focus returns, resumes the owner's video player and turns window-focus checking back on;
 * focus loss and window-focus changes are ignored.
 */
package funu;

class FocusListener implements NativeVideoBase.FocusCallback {
    final AdCardHolder owner;
    FocusListener(AdCardHolder adCardHolder) {
        owner = adCardHolder;
    }
    @Override
    public void onFocusRestored() {
        owner.videoPlayer.resume();
        owner.videoPlayer.setCheckWindowFocus(true);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
    }

    @Override
    public void onFocusLost() {
    }
}
