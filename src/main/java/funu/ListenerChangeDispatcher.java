/*
 * Passes each change with a non-empty event to TaskBase as an AdDownloadAction; null or empty
 * events are ignored.
 */
package funu;

import android.text.TextUtils;

final class ListenerChangeDispatcher implements ListenerChangeCallback {
    @Override
    public void onListenerChange(String event, Object arg) {
        if (!TextUtils.isEmpty(event)) {
            TaskBase.execute(new AdDownloadAction(this, arg, event));
        }
    }
}
