/*
 * Click handler for a text-only menu option: it dismisses the menu, marks the label selected and
 * then passes the option's index to the MenuController.
 */
package com.talnero.siplayer.menu;

import android.view.View;
import android.widget.TextView;

class OptionClickListener implements View.OnClickListener {
    final MenuController menu;
    final TextView textView;
    final int index;

    OptionClickListener(MenuController menu, TextView textView, int index) {
        this.menu = menu;
        this.textView = textView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        textView.setSelected(true);
        menu.onOptionSelected(index);
    }
}
