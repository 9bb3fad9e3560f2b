/*
 * Factory that returns a SplitInstallHelper for the given context, typed as an
 * InstallStateRegistry.
 */
package funu;

import android.content.Context;

public class InstallStateHelper {

    public static InstallStateRegistry createAdManager(Context context) {
        return new SplitInstallHelper(context);
    }
}
