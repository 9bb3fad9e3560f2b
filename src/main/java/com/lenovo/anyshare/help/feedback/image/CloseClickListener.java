/*
 * Click handler that closes the given image detail activity by calling finish on it.
 */
package com.lenovo.anyshare.help.feedback.image;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final FeedbackImageDetailActivity activity;

    CloseClickListener(FeedbackImageDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
