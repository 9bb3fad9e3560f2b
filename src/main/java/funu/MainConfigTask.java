/*
 * Task that fetches the main config through MainConfigApi and reports to a Listener:
 * onConfigLoaded during execute, then onDone or onFailed in callback. cancel drops the listener,
 * and later steps then skip their work and notifications.
 */
package funu;

import com.talnero.rmi.MainConfigApi;
import com.talnero.rmi.entity.main.MainConfigEntry;

public class MainConfigTask extends TaskExecutor.AsyncTaskBase {
    private MainConfigEntry config;
    private Listener listener;
    private final boolean showLoading;

    public boolean hasListener() {
        return this.listener != null;
    }

    public MainConfigTask(Listener listener, boolean showLoading) {
        this.listener = listener;
        this.showLoading = showLoading;
    }

    @Override
    public void callback(Exception exc) {
        Listener currentListener = this.listener;
        if (currentListener != null) {
            // Success is judged by whether config was fetched, not by exc. A null config with no
            // exception still calls onFailed, with a null exception.
            if (this.config != null) {
                currentListener.onDone(this.showLoading);
                return;
            }
            currentListener.onFailed(this.showLoading, exc);
        }
    }

    @Override
    public void cancel() {
        this.listener = null;
    }

    @Override
    public void execute() throws Exception {
        // Skips the network fetch when the task was already cancelled.
        if (this.listener != null) {
            this.config = MainConfigApi.getMainConfig();
            // Reads the listener again into a local because cancel may clear it while the fetch
            // runs; the local also stays non-null for the call.
            Listener currentListener = this.listener;
            if (currentListener != null && this.config != null) {
                currentListener.onConfigLoaded(this.config);
            }
        }
    }

    public interface Listener {
        void onConfigLoaded(MainConfigEntry entry);

        void onDone(boolean showLoading);

        void onFailed(boolean showLoading, Exception e);
    }
}
