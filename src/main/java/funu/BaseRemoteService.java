package funu;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * A started service of the hybrid side: while the subclass is enabled, each start's intent is
 * handed to it after the subclass's delay.
 */
public abstract class BaseRemoteService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract boolean isEnabled();

    protected abstract long getDelayMillis();

    protected abstract void handleIntent(Intent intent);

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (isEnabled()) {
            handler.postDelayed(() -> handleIntent(intent), getDelayMillis());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
