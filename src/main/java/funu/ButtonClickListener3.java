/*
 * Forwards a click to the media view's action listener, read at click time so a listener set later
 * is used; with none set, the click is dropped.
 */
package funu;

import android.view.View;

class ButtonClickListener3 implements View.OnClickListener {
    final AdVideoMediaView mediaView;

    ButtonClickListener3(AdVideoMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onClick(View view) {
        MediaActionListener listener = this.mediaView.actionListener;
        if (listener != null) {
            listener.onButtonClicked();
        }
    }
}
