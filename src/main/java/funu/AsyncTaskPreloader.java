/*
 * Startup step run for BaseApp: it loads the AsyncTask class, initialises AsyncBootstrap, logs a
 * trace, then continues with the app's postInit.
 */
package funu;

import com.talnero.core.Logger;

class AsyncTaskPreloader
implements Runnable {
    final BaseApp owner;

    AsyncTaskPreloader(BaseApp baseApp) {
        this.owner = baseApp;
    }

    @Override
    public void run() {
        try {
            // Class.forName also runs AsyncTask's static initialisation on this thread; any
            // failure is swallowed so startup still continues.
            Class.forName("android.os.AsyncTask");
        }
        catch (Throwable throwable) {
            // preloading is best effort
        }
        AsyncBootstrap.init();
        Logger.trace("AS.");
        this.owner.postInit();
    }
}
