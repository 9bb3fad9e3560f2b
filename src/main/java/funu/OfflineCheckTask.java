/*
 * Checks connectivity and, when offline, may show an offline guide dialog for an ad. execute
 * writes the result into the shared OfflineAdHelper.networkAvailable flag, and callback reads that
 * flag. The dialog appears only when the network is down, the ad is an offline ad and its action
 * supports offline use. The exception passed to callback is never examined.
 */
package funu;

import android.content.Context;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.action.ActionHelper;
import com.talnero.ads.sharemob.offline.OfflineNetGuideLauncher;
import com.talnero.ads.utils.NetworkStateUtils;

import video.watchit.R;

final class OfflineCheckTask extends TaskBase.Task {
    final Context context;
    final ShareMobAd item;

    OfflineCheckTask(Context context, ShareMobAd item) {
        super();
        this.context = context;
        this.item = item;
    }

    @Override
    public void callback(Exception exc) {
        if (!OfflineAdHelper.networkAvailable && OfflineAdHelper.isOfflineAd(item) && ActionHelper.supportOffline(item)) {
            OfflineNetGuideLauncher.showGuideDialog(this.context, this.item, this.item.getContext().getResources().getString(R.string.bb), this.item.getContext().getResources().getString(R.string.b9));
        }
    }

    @Override
    public void execute() throws Exception {
        OfflineAdHelper.networkAvailable = NetworkStateUtils.isConnected(this.context);
    }
}
