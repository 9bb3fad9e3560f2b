package com.lenovo.anyshare.activity;

import android.view.View;

import com.lenovo.anyshare.util.AccountDeleter;

/**
 * Delete on the delete-account page: the account is deleted, and the tap reported.
 */
class DeleteConfirmClickListener implements View.OnClickListener {
    final DeleteAccountActivity activity;

    DeleteConfirmClickListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.statsEvent(false, true);
        AccountDeleter.deleteAccount(this.activity);
    }
}
