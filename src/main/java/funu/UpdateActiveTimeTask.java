package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/** Stores, off the main thread, when the user last opened a page of the app. */
class UpdateActiveTimeTask extends TaskExecutor.NamedRunnable {
    static final String KEY_LAST_ACTIVE_TIME = "last_active_time";

    final ActivityDelegate owner;

    UpdateActiveTimeTask(ActivityDelegate owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void execute() {
        new Settings(AppContext.getContext()).setLong(KEY_LAST_ACTIVE_TIME, System.currentTimeMillis());
    }
}
