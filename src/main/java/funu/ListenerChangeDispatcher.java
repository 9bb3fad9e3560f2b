package funu;

import android.text.TextUtils;

final class ListenerChangeDispatcher implements ListenerChangeObserver {
    @Override
    public void onListenerChange(String str, Object obj) {
        // Changes with an empty or null key are dropped before any task is queued.
        if (!TextUtils.isEmpty(str)) {
            TaskBase.execute(new ListenerChangeTask(this, obj, str));
        }
    }
}
