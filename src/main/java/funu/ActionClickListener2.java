/*
 * Forwards a view click to the host's callback, and does nothing when the host has no callback
 * set.
 */
package funu;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {

    final AdActionHost holder;

    ActionClickListener2(AdActionHost holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.callback != null) {
            holder.callback.onClicked();
        }
    }
}
