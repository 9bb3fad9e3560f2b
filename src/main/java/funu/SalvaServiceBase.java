package funu;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service of the process guard: started to keep its process running, and restarted by the
 * system after it is killed.
 */
public class SalvaServiceBase extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
