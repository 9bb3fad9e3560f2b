/*
 * Click listener that forwards a click to the host layout's callback, first as onButtonClicked and
 * then as onPlaybackAction.
 */
package funu;

import android.view.View;

class PlaybackButtonListener implements View.OnClickListener {
    final PlaybackControlLayout host;


    PlaybackButtonListener(PlaybackControlLayout layout) {
        host = layout;
    }

    @Override
    public void onClick(View view) {
        if (host.callback != null) {
            host.callback.onButtonClicked();
        }
        // The callback is read again here, so the second call is skipped if the first call left it
        // null.
        if (host.callback != null) {
            host.callback.onPlaybackAction();
        }
    }
}
