package com.lenovo.anyshare.activity;

import android.view.View;

/**
 * Give up on the delete-account page: the page closes and the account stays.
 */
class GiveUpClickListener implements View.OnClickListener {
    final DeleteAccountActivity activity;

    GiveUpClickListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.statsEvent(false, false);
        this.activity.finish();
    }
}
