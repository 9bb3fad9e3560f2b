/*
 * Uncaught-exception hook for the crash monitor: it passes every crash to SalvaCrashProtect first,
 * then in the main process lets CrashFilter decide whether CrashReporter handles it. Outside the
 * main process it returns true; a main-process crash that the filter rejects returns false.
 */
package funu;

import android.app.Application;

import com.welbenor.crash.SalvaCrashProtect;
import com.talnero.core.utils.device.ProcessUtils;
import com.talnero.medusa.crash.CrashMonitor;

final class CrashHandler2 implements CrashMonitor.UncaughtHandler {
    final Application application;

    CrashHandler2(Application application) {
        this.application = application;
    }

    @Override
    public boolean uncaughtException(Thread thread, Throwable th) {
        SalvaCrashProtect.onCrash(this.application, thread, th);
        if (ProcessUtils.isMainProcess(this.application, ProcessUtils.getProcessName(android.os.Process.myPid()))) {
            if (new CrashFilter().shouldHandle(thread, th)) {
                return new CrashReporter(this.application, new ErrorCallbackAdapter(this)).handle(thread, th);
            }
            return false;
        }
        return true;
    }
}
