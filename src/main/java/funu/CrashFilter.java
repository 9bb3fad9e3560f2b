package funu;

import com.welbenor.crash.CrashHandler;

/**
 * Picks the crashes that get a crash report: all but the provider-install failure, which the
 * crash protection handles on its own (SalvaCrashProtect.onCrash).
 */
class CrashFilter {
    boolean shouldHandle(Thread thread, Throwable th) {
        return th != null && !CrashHandler.isProviderInstallFailure(th);
    }
}
