package funu;

import android.text.TextUtils;

final class ListenerChangeDispatcher implements ListenerChangeCallback {
    @Override
    public void onListenerChange(String str, Object obj) {
        // Changes with an empty or null key are dropped before any task is queued.
        if (!TextUtils.isEmpty(str)) {
            TaskBase.execute(new AdDownloadAction(this, obj, str));
        }
    }
}
