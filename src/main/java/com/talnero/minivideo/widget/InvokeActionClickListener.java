/*
 * Click listener that calls invoke on the ClickAction it was built with on every click, ignoring
 * which view was clicked.
 */
package com.talnero.minivideo.widget;

import android.view.View;

import funu.ClickAction;

final class InvokeActionClickListener implements View.OnClickListener {
    final ClickAction action;

    @Override
    public final void onClick(View view) {
        action.invoke();
    }

    InvokeActionClickListener(ClickAction action) {
        this.action = action;
    }
}
