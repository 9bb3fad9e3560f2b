/*
 * Click listener tied to a holder whose onClick is empty, so clicks have no effect.
 */
package com.talnero.minivideo.v2.ui.header;

import android.view.View;

class HolderClickListener
        implements View.OnClickListener {
    final ImmersiveVideoHolder holder;

    HolderClickListener(ImmersiveVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    }
}
