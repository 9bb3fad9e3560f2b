/*
 * Lazily created singleton that runs DeferredInit once per instance. isInit starts true and is
 * cleared before the run, so later init calls return at once.
 */
package funu;

import android.content.Context;

public class AppInitializer2 {
    private static AppInitializer2 sInst2;
    private boolean isInit = true;

    public static AppInitializer2 getInstance() {
        if (sInst2 == null) {
            sInst2 = new AppInitializer2();
        }
        return sInst2;
    }

    public void init(Context context) {
        if (!this.isInit) {
            return;
        }
        this.isInit = false;
        DeferredInit.run(context);
    }
}
