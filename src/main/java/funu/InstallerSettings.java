/*
 * Persists a single flag, whether bundle apps are supported, in the installer_setting store. It
 * reads false until marked, and is only ever set to true here.
 */
package funu;

import android.content.Context;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

public class InstallerSettings extends Settings {
    private static final String KEY_SUPPORT_BUNDLE_APP = "support_bundle_app";

    InstallerSettings(Context context) {
        super(context, "installer_setting");
    }

    public static boolean isBundleSupported() {
        // Each call builds a new settings object over the app context.
        return new InstallerSettings(AppContext.get()).getBoolean(KEY_SUPPORT_BUNDLE_APP, false);
    }

    public static void markBundleSupported() {
        new InstallerSettings(AppContext.get()).setBoolean(KEY_SUPPORT_BUNDLE_APP, true);
    }
}
