/*
 * Passes clicks on a regular strip cell to the holder's handleClick, dropping any click that
 * ClickUtils reports as a fast double click.
 */
package com.renvelix.main.pc.navigation.adapter.holder;

import android.view.View;

import com.talnero.core.utils.ui.ClickUtils;

class InnerHorizontalClickListener implements View.OnClickListener {
    final InnerHorizontalHolder holder;

    InnerHorizontalClickListener(InnerHorizontalHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }

        holder.handleClick(v);

    }
}
