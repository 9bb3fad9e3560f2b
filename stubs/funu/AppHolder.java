/*
 * Stand-in for the OM SDK's application context holder as the ushareit copy names it (the Open
 * Measurement SDK, which no registry serves): hands on to the built AppContextHolder.
 */
package funu;

import android.content.Context;

public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }
}
