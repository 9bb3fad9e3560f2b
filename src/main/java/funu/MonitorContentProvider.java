/*
 * Provider that starts a monitor when called: onCreate runs MonitorBootstrap.init, and call resets
 * SalvaLog, stores the main process pid passed as arg, then starts a named thread running
 * SalvaInitTask.
 */
package funu;

import android.os.Bundle;

import com.welbenor.SalvaPaths;

public class MonitorContentProvider extends BaseProvider {
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle call = super.call(method, arg, extras);
        StringBuilder stringBuilder = new StringBuilder("call. method : ");
        stringBuilder.append(method);
        stringBuilder.append(", main process pid : ");
        stringBuilder.append(arg);
        SalvaLog.reset();
        String str = "SalvaMonitorStarter_" + getClass().getSimpleName();
        // arg must be a decimal pid; null or any other text throws NumberFormatException before
        // the thread starts.
        SalvaPaths.pid = Integer.parseInt(arg);
        new Thread(new SalvaInitTask(this), str).start();
        return call;
    }

    @Override
    public boolean onCreate() {
        MonitorBootstrap.init();
        return true;
    }
}
