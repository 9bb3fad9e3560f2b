/*
 * Checks that a network is reported, builds ad info for one fixed slot and preloads it when the
 * layer manager says it needs and allows a preload. The owner and context are fixed at
 * construction, and the exception callback does nothing.
 */
package funu;

import android.content.Context;
import android.util.Pair;
import com.talnero.ads.AdLayerManager;
import com.talnero.ads.AdPreloadManager;
import com.talnero.ads.AdSlotIds;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.ads.utils.NetworkStateUtils;

/**
 * Background task that starts loading the preload slot's ads when a network is available.
 */
class PreloadTask extends TaskBase.Task {

    final Context context;
    final AdPreloadManager owner;

    PreloadTask(AdPreloadManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void execute() {
        // Skip when neither network state flag is set
        Pair netPair = NetworkStateUtils.getConnectivity(context.getApplicationContext());
        // Returns early only when both flags are false; one true flag is enough to continue.
        if (!(Boolean) netPair.first && !(Boolean) netPair.second) {
            return;
        }
        String pid = AdSlotIds.ppId;

        AdInfo subAdInfo = AdListCleaner.createAdInfo(pid);
        // Without ad info for the slot there is nothing to preload.
        if (subAdInfo == null) {
            return;
        }

        boolean needAppend = AdLayerManager.needPreload(subAdInfo);
        // canPreload is evaluated only when needPreload returned true.
        if (needAppend && AdLayerManager.canPreload(subAdInfo)) {
            AdLayerManager.preload(subAdInfo, false, null);
        }
    }

    @Override
    public void callback(Exception exception) {

    }
}
