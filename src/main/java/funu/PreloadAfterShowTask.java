/*
 * Task that logs the ad layer, then preloads an ad for that layer through AdLayerManager. It only
 * preloads when canPreload allows it, and reports to the given listener.
 */
package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.PreloadListener;
import com.talnero.ads.layer.AdInfo;

final class PreloadAfterShowTask extends TaskBase.Task {
    final AdInfo layer;
    final PreloadListener preloadListener;

    PreloadAfterShowTask(AdInfo layer, PreloadListener listener) {
        this.layer = layer;
        this.preloadListener = listener;
    }

    @Override
    public void execute() throws Exception {
        AppLogger.log("AD.PTRAdHelper", "start preload ad after shown pid : " + layer);
        boolean shouldPreload = AdLayerManager.canPreload(layer);
        if (shouldPreload) {
            AdLayerManager.preload(layer, true, preloadListener);
        }
    }

    /**
     * Any exception from execute ends here and is dropped.
     */
    @Override
    public void callback(Exception error) {
    }
}
