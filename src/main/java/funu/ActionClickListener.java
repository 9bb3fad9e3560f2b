/*
 * Handles taps on an ad's action bar: one view starts or requests a download of the ad's content,
 * and the other hands the ad to AdActionHandler.
 */
package funu;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ViewUtils;
import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

class ActionClickListener implements View.OnClickListener {
    final ActionBarView2 owner;
    final ShareMobAd ad;

    ActionClickListener(ActionBarView2 actionBarView, ShareMobAd shareMobAd) {
        this.owner = actionBarView;
        this.ad = shareMobAd;
    }

    /**
     * While a download is running this shows a toast and starts nothing. Otherwise it turns off
     * the media view's window-focus check; a direct-download ad then starts at once, and any other
     * ad goes through requestDownload with a listener built on this object.
     */
    private void handleAction(final ShareMobAd shareMobAd) {
        if (!owner.downloadController.isDownloading()) {
            final boolean directDownload = shareMobAd.isDirectDownload();
            if (owner.mediaView != null) {
                owner.mediaView.setCheckWindowFocus(false);
            }
            if (directDownload) {
                owner.downloadController.startDownload();
            } else {
                owner.downloadController.requestDownload(new DownloadActionListener(this));
            }
        } else {
            ToastUtils.show(R.string.bl, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on views with other IDs are ignored, and only the second view filters out
        // repeated clicks.
        if (v.getId() == R.id.agr) {
            handleAction(this.ad);
        } else if (v.getId() == R.id.agt) {
            if (ViewUtils.isRepeatClick(v)) {
                return;
            }
            AdActionHandler.handle(owner.context, this.ad);
        }
    }
}
