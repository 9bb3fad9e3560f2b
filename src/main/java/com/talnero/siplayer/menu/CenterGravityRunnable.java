/*
 * A Runnable that sets a LinearLayout's gravity to center when it runs. It keeps both the layout
 * and the MenuController it was built with.
 */
package com.talnero.siplayer.menu;

import android.view.Gravity;
import android.widget.LinearLayout;

class CenterGravityRunnable implements Runnable {
    final MenuController menu;
    final LinearLayout layout;

    CenterGravityRunnable(MenuController menu, LinearLayout layout) {
        this.menu = menu;
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.setGravity(Gravity.CENTER);
    }
}
