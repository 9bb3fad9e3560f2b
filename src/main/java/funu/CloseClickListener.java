package funu;

import android.app.Activity;
import android.view.View;

class CloseClickListener
implements View.OnClickListener {
    final ActionSink owner;

    CloseClickListener(ActionSink actionSink) {
        this.owner = actionSink;
    }

    /** The close button of a media view closes the page that shows it. */
    CloseClickListener(FeedDetailMediaView view) {
        this(new ActionSink(view.getContext() instanceof Activity ? (Activity) view.getContext() : null, null, null, 0));
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.owner.activity;
        // The owner's activity may be null; the click then does nothing.
        if (activity != null) {
            activity.finish();
        }
    }
}
