/*
 * Runnable that, when run, writes its enabled flag to the key_update_user_info setting through a
 * Settings object built on AppContext's context.
 */
package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

final class UpdateUserInfoTask implements Runnable {

    final boolean enabled;

    UpdateUserInfoTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        Settings s = new Settings(AppContext.getContext());
        s.setBoolean("key_update_user_info", enabled);
    }
}
