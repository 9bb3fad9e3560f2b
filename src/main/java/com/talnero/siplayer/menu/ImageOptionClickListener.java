/*
 * Click handler for a menu option that has both a label and an icon. It dismisses the menu, marks
 * both views selected, then reports the option's index to the MenuController.
 */
package com.talnero.siplayer.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ImageOptionClickListener implements View.OnClickListener {
    final MenuController menu;
    final TextView textView;
    final ImageView imageView;
    final int index;

    ImageOptionClickListener(MenuController menu, TextView textView, ImageView imageView, int index) {
        this.menu = menu;
        this.textView = textView;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Because the menu is dismissed first, onOptionSelected runs with the popup already
        // closed.
        menu.dismiss();
        textView.setSelected(true);
        imageView.setSelected(true);
        menu.onOptionSelected(index);
    }
}
