/*
 * Forwards a click on its view to the held AboutActivity's onClickBack, passing the clicked view
 * along.
 */
package com.lenovo.anyshare.activity;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final AboutActivity activity;

    BackButtonClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onClickBack(v);
    }
}
