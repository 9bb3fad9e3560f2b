/*
 * Service built on ThreadedService whose bind returns a plain Binder and whose create and start
 * hooks on the sub-thread do nothing.
 */
package funu;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class WorkerService extends ThreadedService {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    protected void doOnCreateSubThread() {

    }

    @Override
    protected void doOnStartCommandSubThread(Intent intent) {

    }
}
