package funu;

import android.view.View;

/**
 * The replay button of a feed detail media view plays its video again from the start.
 */
class ReplayClickListener implements View.OnClickListener {
    final FeedDetailMediaView view;

    ReplayClickListener(FeedDetailMediaView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.replay();
    }
}
