/*
 * Click listener that closes the given BottomMenuPopup through dismissMenu whenever its view is
 * clicked.
 */
package com.talnero.minivideo.widget;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final BottomMenuPopup menu;

    CallbackClickListener(BottomMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismissMenu();
    }
}
