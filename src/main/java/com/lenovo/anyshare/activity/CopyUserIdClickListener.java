/*
 * Copies the user id shown in mUserId to the clipboard through the activity's copyToClipboard.
 */
package com.lenovo.anyshare.activity;

import android.text.TextUtils;
import android.view.View;

class CopyUserIdClickListener implements View.OnClickListener {
    final AboutActivity activity;

    CopyUserIdClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.activity.mUserId.getText())) {
            // split(":")[1] takes the second colon-separated field; for example "ID:1234" gives
            // "1234". An empty text skips the copy.
            this.activity.copyToClipboard(this.activity.mUserId.getText().toString().split(":")[1]);
        }
    }
}
