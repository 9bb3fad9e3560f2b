package com.renvelix.main.pc.navigation.adapter.holder;

import android.view.View;

/**
 * Forwards every click on a more cell to the holder's handleClick, without filtering fast double
 * clicks.
 */
class BaseMoreClickListener implements View.OnClickListener {

    final BaseMoreHolder holder;

    BaseMoreClickListener(BaseMoreHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.handleClick();
    }
}
