package funu;

import android.content.Context;

import com.talnero.ccf.CloudConfig;
import com.talnero.core.lang.AppContext;

/**
 * Reloads the cloud config that the content rests on, as a sign-in or sign-out (a changed user
 * and language) asks it to.
 */
public final class ContentConfigLoader {
    private static final String PORTAL = "profile_change";

    private ContentConfigLoader() {
    }

    /**
     * force asks the server again even when a refresh ended a moment ago (else CloudConfig's
     * checkUpdate decides); async runs it on a task thread, else on the caller's.
     */
    public static void reload(boolean force, boolean async) {
        final Context context = AppContext.get();
        if (!force) {
            CloudConfig.getInstance().checkUpdate(context, PORTAL);
        } else if (async) {
            TaskExecutor.exec(new TaskExecutor.AsyncTaskBody("ContentConfigLoader") {
                @Override
                public void execute() {
                    CloudConfig.getInstance().refresh(context, PORTAL);
                }
            });
        } else {
            CloudConfig.getInstance().refresh(context, PORTAL);
        }
    }
}
