package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.download.AdDownloadEngine;
import com.talnero.ads.sharemob.ShareMobAd;

/**
 * The app download that an ad card's button starts: at once, or once the user agrees to it.
 */
class AdDownloadController {
    /** The download engine's status of a running download. */
    private static final int STATUS_RUNNING = 0;

    private final Context context;
    private final ShareMobAd ad;

    AdDownloadController(Context context, ShareMobAd ad) {
        this.context = context;
        this.ad = ad;
    }

    boolean isDownloading() {
        String url = ad.getAdshonorData().getDownloadUrl();
        return !TextUtils.isEmpty(url) && AdDownloadEngine.getStatus(url) == STATUS_RUNNING;
    }

    /** The ad's button click: the app downloads (or opens, when it is installed). */
    void startDownload() {
        ad.performActionClick(context, "portal", 0);
    }

    /** Asks the user first; the callback hears the agreement once the dialog is gone. */
    void requestDownload(ConfirmDialog.ConfirmCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setConfirmCallback(() -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        dialog.show();
    }
}
