package funu;

import android.app.Notification;
import android.os.IBinder;

import com.talnero.core.Logger;
import com.talnero.longevity.service.AssistService;

/**
 * Runs on the helper's handler once AssistService is bound: the host service and AssistService
 * go to the foreground under one notification id, then AssistService leaves it and takes the
 * notification with it, so the host stays in the foreground without a visible notification.
 */
class ServiceBinderTask implements Runnable {
    private final ForegroundServiceConnection connection;
    private final IBinder binder;

    ServiceBinderTask(ForegroundServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
        ForegroundServiceHelper host = connection.host;
        try {
            AssistService assist = ((AssistService.LocalBinder) binder).getService();
            Notification notification = host.buildNotification();
            host.service.startForeground(host.pid, notification);
            assist.startForeground(host.pid, notification);
            assist.stopForeground(true);
            host.service.unbindService(connection);
            host.bound = false;
        } catch (Exception e) {
            Logger.debug("ForegroundServiceHelper", "onServiceConnected e = " + e);
        }
    }
}
