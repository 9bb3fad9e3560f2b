/*
 * On click, reads the media view's actionListener at that moment and calls onDismiss on it. A null
 * listener makes the click do nothing.
 */
package funu;

import android.view.View;

class ClickDismissListener implements View.OnClickListener {
    ClickDismissListener(FeedDetailMediaView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MediaActionListener listener = owner.actionListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    final FeedDetailMediaView owner;
}
