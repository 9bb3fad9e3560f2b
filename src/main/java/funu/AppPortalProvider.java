/*
 * Keeps a process-wide portal name in a single shared instance. getInstance and getPortal return
 * that instance, creating one named "unknown_portal" on first use, and fromName replaces it.
 * toString gives the stored name, or that same fallback when the name is empty.
 */
package funu;

import android.text.TextUtils;

public class AppPortalProvider {

    private static AppPortalProvider INSTANCE;
    private String name;

    private AppPortalProvider(String name) {
        this.name = name;
    }

    public static AppPortalProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppPortalProvider("unknown_portal");
        }
        return INSTANCE;
    }

    /** The portal the app was opened through. */
    public static AppPortalProvider getPortal() {
        return getInstance();
    }

    @Override
    public String toString() {
        String result = "unknown_portal";
        if (!TextUtils.isEmpty(name)) {
            result = name;
        }
        return result;
    }

    /**
     * Each call builds a new instance, so references taken earlier keep the old name; null or
     * empty input stores the "unknown_portal" fallback.
     */
    public static AppPortalProvider fromName(String name) {
        if (!TextUtils.isEmpty(name)) {
            INSTANCE = new AppPortalProvider(name);
        } else {
            INSTANCE = new AppPortalProvider("unknown_portal");
        }
        return INSTANCE;
    }

}
