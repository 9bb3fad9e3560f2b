/*
 * Returns a new AppInitializer3 when useExtension is true, otherwise a new AppInitializer.
 */
package funu;

import android.content.Context;

public class ViewFactory {
    public static AppLifecycle create(Context context, boolean useExtension) {
        if (useExtension) {
            return new AppInitializer3();
        }
        return new AppInitializer();
    }
}
