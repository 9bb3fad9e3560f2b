/*
 * Hides the add icon of the FollowIconHelper reached through the listener's owner, using INVISIBLE
 * so the icon keeps its layout space.
 */
package com.talnero.minivideo.helper;

import android.view.View;

final class ResetRunnable implements Runnable {
    final ItemAnimEndListener owner;

    @Override
    public final void run() {
        FollowIconHelper.getAddIcon(owner.owner).setVisibility(View.INVISIBLE);
    }

    ResetRunnable(ItemAnimEndListener itemAnimEndListener) {
        this.owner = itemAnimEndListener;
    }
}
