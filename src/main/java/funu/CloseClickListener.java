package funu;

import android.app.Activity;
import android.view.View;

class CloseClickListener
implements View.OnClickListener {
    final ActionSink owner;

    CloseClickListener(ActionSink actionSink) {
        this.owner = actionSink;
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
