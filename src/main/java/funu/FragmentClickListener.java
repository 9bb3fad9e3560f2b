/*
 * On click, asks the ActionSink to show its fragment, but only when the sink's activity is a
 * FragmentActivity; otherwise the click does nothing.
 */
package funu;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

class FragmentClickListener implements View.OnClickListener {
    final ActionSink host;

    FragmentClickListener(ActionSink actionSink) {
        this.host = actionSink;
    }

    @Override
    public void onClick(View view) {
        ActionSink sink = this.host;
        Activity activity = sink.activity;
        if (activity != null && activity instanceof FragmentActivity) {
            sink.showFragment();
        }
    }
}
