/*
 * Forwards view clicks to the owning AdActions' action callback and does nothing when that
 * callback is null.
 */
package funu;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final AdActions owner;

    ButtonClickListener(AdActions adActions) {
        this.owner = adActions;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time, so one assigned after construction is still used.
        AdActions.ActionCallback callback = this.owner.actionCallback;
        if (callback != null) {
            callback.onAction();
        }
    }
}
