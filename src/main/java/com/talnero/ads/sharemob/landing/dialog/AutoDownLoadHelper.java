/*
 * Static entry points for the auto-download confirmation flow. show builds an AutoDownLoadDialog,
 * wires the OK, cancel, countdown-finish and key callbacks, adds the dialog through the activity's
 * fragment manager, starts the countdown and reports the dialog as shown. Both OK and
 * countdown-finish end in showAutoDownload, which re-checks canShow before passing the click to
 * the ad. checkAsync runs a network check in the background and leaves its result in checkDone for
 * the task's callback.
 */
package com.talnero.ads.sharemob.landing.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.action.ActionChecker;

import funu.AdEventReporter;
import funu.TaskBase;

public class AutoDownLoadHelper {
    /**
     * Shared with AutoDownloadCheckTask. It is written in execute and read in callback.
     */
    static boolean checkDone;

    public interface DialogActionListener {
        void onShown();

        void onCancelled();

        void onConfirmed();
    }

    static void showAutoDownload(Context context, ShareMobAd adItem, boolean isAutoRetry) {
        if (canShow(adItem)) {
            // Sends the click with the source "autodownload" and passes the retry flag through.
            adItem.handleClick(context, "autodownload", isAutoRetry, true, -1);
        }
    }

    static boolean isAutoDownloadable(ShareMobAd adItem) {
        return adItem != null && adItem.getAdshonorData() != null && adItem.getAdshonorData().supportsOfflineDownload();
    }

    private static boolean canShow(ShareMobAd adItem) {
        // Requires ad data with product data, plus ActionChecker's approval. A null ad gives
        // false.
        return adItem != null && adItem.getAdshonorData() != null && adItem.getAdshonorData().getProductData() != null && ActionChecker.canAutoDownload(adItem);
    }

    static void checkAsync(Context context, ShareMobAd adItem) {
        TaskBase.runTask(new AutoDownloadCheckTask(context, adItem));
    }

    public static void show(Context context, ShareMobAd adItem, boolean isAutoRetry, int second, DialogActionListener listener) {
        // A FragmentActivity is needed to host the fragment. Any other context, or an ad that
        // fails canShow, shows nothing and reports nothing.
        if (!(context instanceof FragmentActivity) || !canShow(adItem)) {
            return;
        }

        AutoDownLoadDialog dialog = new AutoDownLoadDialog();
        // Every callback captures the same dialog instance so that it can dismiss it.
        dialog.setOnOkListener(new OkCallback(adItem, context, isAutoRetry, listener, dialog));
        dialog.setOnCancelListener(new CancelCallback(listener, dialog, adItem));
        dialog.setOnCountDownFinishListener(new CountDownFinishCallback(context, adItem, isAutoRetry, listener, dialog));
        dialog.setOnKeyDownListener(new KeyDownCallback(context));
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(dialog, "dialog").commitAllowingStateLoss();
        dialog.startCountDown(second);
        if (listener != null) {
            // onShown fires right after the add is committed and the countdown is started.
            listener.onShown();
        }
        AdEventReporter.reportShown(adItem.getPlacementId(), adItem.getAdId(), adItem.getCreativeId(), adItem.getAdshonorData());
    }
}
