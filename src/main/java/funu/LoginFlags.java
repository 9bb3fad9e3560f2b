package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Whether the user skipped the login: a visitor login clears it.
 */
public final class LoginFlags {
    private LoginFlags() {
    }

    public static void setSkipFlag(boolean skipped) {
        new Settings(AppContext.getContext()).setBoolean("login_skipped", skipped);
    }
}
