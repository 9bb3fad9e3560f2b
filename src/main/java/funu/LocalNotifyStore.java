package funu;

import android.content.Context;

/** The notifications kept on the device, AppTaskManager's fallback store; no line asks it for any. */
public class LocalNotifyStore implements NotifyStore {
    final Context context;

    public LocalNotifyStore(Context context) {
        this.context = context;
    }
}
