/*
 * A one-shot pre-draw callback. On its view's first pre-draw it unregisters itself, then passes
 * its index to the owning LaunchTracker.
 */
package com.renvelix.app.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final LaunchTracker owner;
    final View view;
    final int index;

    PreDrawListener(LaunchTracker owner, View view, int index) {
        this.owner = owner;
        this.view = view;
        this.index = index;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering before the callback means later frames do not call onViewPreDraw again for
        // this index.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.onViewPreDraw(index);
        // Returning true lets the current drawing pass proceed.
        return true;
    }
}
