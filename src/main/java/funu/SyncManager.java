package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.longevity.account.SyncAccountHelper;

/**
 * Asks the system to sync the app's own accounts at launch; the system then wakes the app with
 * network access ("SyncAccount" wake-ups).
 */
public class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void startSync() {
        SyncAccountHelper.requestAccountSync(AppContext.getContext());
    }
}
