/*
 * Routes card clicks to the owner's callback, which must be a CardCallback: onSettingsClick while
 * the owner's online flag is set, onRetryClick otherwise.
 */
package com.talnero.base.util;

import android.view.View;

class CardClickListener implements View.OnClickListener {
    final NetworkStatusCard owner;

    CardClickListener(NetworkStatusCard owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.online) {
            ((NetworkStatusCard.CardCallback) owner.listener).onSettingsClick();
        } else {
            ((NetworkStatusCard.CardCallback) owner.listener).onRetryClick();
        }
    }
}
