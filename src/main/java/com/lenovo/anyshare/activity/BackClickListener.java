/*
 * Click listener that hands the clicked view to the held AboutActivity's onClickBack and does
 * nothing else.
 */
package com.lenovo.anyshare.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    BackClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onClickBack(v);
    }
}
