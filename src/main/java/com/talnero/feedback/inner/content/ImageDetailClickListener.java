package com.talnero.feedback.inner.content;

import android.view.View;

/**
 * Closes the picture page on a tap of its picture.
 */
class ImageDetailClickListener implements View.OnClickListener {
    final FeedbackImageDetailActivity activity;

    ImageDetailClickListener(FeedbackImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
