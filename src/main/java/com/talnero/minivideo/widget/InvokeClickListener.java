/*
 * Click listener that ignores the clicked view and calls invoke on the ClickAction it was built
 * with.
 */
package com.talnero.minivideo.widget;

import android.view.View;

import funu.ClickAction;

final class InvokeClickListener implements View.OnClickListener {
    final ClickAction action;

    @Override
    public final void onClick(View view) {
        action.invoke();
    }

    InvokeClickListener(ClickAction action) {
        this.action = action;
    }
}
