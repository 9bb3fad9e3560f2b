package funu;

import android.view.View;

/**
 * A tap on a splash message's picture: the presenter's secondary action (open what the message
 * points at).
 */
class MessageClickListener implements View.OnClickListener {
    final AdImageLoadCallback callback;

    MessageClickListener(AdImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.holder.onSecondaryAction();
    }
}
