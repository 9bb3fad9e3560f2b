/*
 * Receives install state updates for the dynamic module that CreatorBundleManager requested and
 * turns them into progress dialog updates or into the end of the download flow. It reads the
 * manager's shared fields, the weak context reference and the registry, and calls back into the
 * manager for progress and completion. Each path that ends the flow calls onDownloadFinished and
 * removes this listener from the registry, so later updates stop arriving and the manager's busy
 * flag is cleared.
 */
package com.renvelix.main.pc.navigation.creator;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.talnero.core.Logger;

import funu.BundleInstallListener;
import funu.UpdateInfo;

class BundleStateListener implements BundleInstallListener {
    final CreatorBundleManager owner;

    BundleStateListener(CreatorBundleManager residentBundleManager) {
        this.owner = residentBundleManager;
    }

    @Override
    public void onResult(UpdateInfo state) {
        // The ratio is only logged. It stays 0 when the total is zero instead of becoming NaN or
        // infinity; for example, 512 of 2048 bytes logs 0.25.
        float rate = 0;
        if (state.totalBytes() != 0) {
            rate = state.downloadedBytes() * 1.0f / (state.totalBytes() * 1.0f);
        }
        Logger.d("CreatorBundleManager", "onStateUpdate : " + state.status() + "   size = "
                + state.totalBytes() + "   " + state.downloadedBytes() + "    " + rate);
        Context tryActivity = null;
        if (owner.contextRef != null) {
            tryActivity = owner.contextRef.get();
        }
        // With the context collected, no dialog or confirmation can be shown, so progress is
        // dropped; states that end the flow still finish it and unregister the listener.
        if (tryActivity == null) {
            int status = state.status();
            if (status == 5 || status == 6 || status == 7 || status == 8) {
                owner.onDownloadFinished();
                owner.splitInstallManager.removeListener(this);
            }
            return;
        }

        switch (state.status()) {
            case 2:
                // Raw byte counts are forwarded, and the manager converts them to a percentage.
                owner.updateProgress(state.downloadedBytes(), state.totalBytes());
                break;
            case 8:
                // startUpdate needs an Activity, so a non-Activity context or a failed intent ends
                // the flow instead. Without that, the busy flag would stay set and block every
                // later openCreatorCenter call.
                if (tryActivity instanceof Activity) {
                    try {
                        owner.splitInstallManager.startUpdate(state, (Activity) tryActivity);
                    } catch (IntentSender.SendIntentException e) {
                        owner.onDownloadFinished();

                        owner.getSplitInstaller(tryActivity).removeListener(this);
                    }
                } else {
                    owner.onDownloadFinished();

                    owner.getSplitInstaller(tryActivity).removeListener(this);
                }
                break;
            case 5:
                owner.onDownloadFinished();
                owner.getSplitInstaller(tryActivity).removeListener(this);
                break;
            case 6:
            case 7:
                owner.getSplitInstaller(tryActivity).removeListener(this);
                owner.onDownloadFinished();
                break;
            default:
        }
    }
}
