/*
 * Opens the creator center, first downloading its dynamic feature module on demand when it is not
 * installed. openCreatorCenter checks a busy flag and stores a weak reference to the caller's
 * context. It then either starts the entrance directly or, with a network connection, builds an
 * install request, shows a progress dialog and registers a BundleStateListener on the lazily
 * created registry. That listener reads contextRef and splitInstallManager from this object and
 * calls updateProgress and onDownloadFinished, which clears the busy flag and dismisses the
 * dialog. A single instance is created lazily inside a holder class.
 */
package com.renvelix.main.pc.navigation.creator;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction;
import com.talnero.core.Logger;
import com.talnero.core.net.NetUtils;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.creatorcenter.entry.CreatorCenterHomeEntrance;

import funu.BundleInstallListener;
import funu.InstallStateHelper;
import funu.InstallStateRegistry;
import funu.SplitInstallRequestHolder;

import java.lang.ref.WeakReference;

import video.watchit.R;

public class CreatorBundleManager {
    private final String moduleName = "CreatorCenterDynamicFeatures";
    InstallStateRegistry splitInstallManager;
    private boolean isDownloadingOrInstalling;
    DownloadProgressDialog progressDialog;
    /**
     * The reference is weak so that a running download does not keep the calling Activity alive.
     * The listener treats a cleared reference as having no UI to update.
     */
    WeakReference<Context> contextRef;
    /**
     * One listener instance is reused for every download, and it removes itself from the registry
     * when a flow ends.
     */
    private BundleInstallListener callback = new BundleStateListener(this);

    private CreatorBundleManager() {
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialized only on the first call to getInstance. JVM class
         * initialization makes this creation lazy and single without explicit locking.
         */
        private static CreatorBundleManager instance = new CreatorBundleManager();
    }

    private void showProgressDialog(Context context) {
        // Any dialog still on screen is dismissed before the reference is replaced, so the old
        // dialog is not left showing without a reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissAllowingStateLoss();
        }
        progressDialog = new DownloadProgressDialog();
        FragmentAllowStateLossTransaction transaction = new FragmentAllowStateLossTransaction(
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction());
        progressDialog.show(transaction, "download_progress_dialog");
    }

    final void onDownloadFinished() {
        isDownloadingOrInstalling = false;
        dismissProgressDialog();
    }


    static public CreatorBundleManager getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Returns false only when the module is missing and there is no network connection. It returns
     * true when the entrance starts, when a download starts, or when one is already running.
     */
    public boolean openCreatorCenter(Context context, String portal) {
        // This check runs before contextRef is replaced, so a second caller does not take over the
        // context of the running flow. The caller only sees a toast.
        if (isDownloadingOrInstalling) {
            Logger.d("CreatorBundleManager", "openCreatorCenter  mIsDownloadOrInstalling = true    ++ ");
            ToastUtils.show(R.string.oa, Toast.LENGTH_SHORT);
            return true;
        }
        contextRef = new WeakReference<>(context);
        InstallStateRegistry registry = getSplitInstaller(context);
        boolean installed = registry.isInstalled(moduleName);
        if (!installed) {
            if (!NetUtils.isConnected(context)) {
                ToastUtils.show(R.string.a7y, Toast.LENGTH_SHORT);
                return false;
            }
            // getSplitInstaller returns the same cached registry that was fetched just above.
            startSplitDownload(getSplitInstaller(context), moduleName, context);
            return !installed;
        }
        Logger.d("CreatorBundleManager", "openCreatorCenter  startOnNewEngine");
        CreatorCenterHomeEntrance.start(context, portal);
        return true;
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    final InstallStateRegistry getSplitInstaller(Context context) {
        // The registry is created once from the first context passed in and kept for the manager's
        // lifetime.
        if (splitInstallManager == null) {
            splitInstallManager = InstallStateHelper.createAdManager(context);
        }
        return splitInstallManager;
    }

    void updateProgress(long progress, long total) {
        if (progressDialog != null) {
            progressDialog.updateDownloadSize(total);
            // A zero total leaves the bar unchanged, which avoids division by zero. The percentage
            // is computed in long before the cast; for example, 3,000,000 of 12,000,000 bytes
            // gives 25.
            if (total != 0 && progressDialog.isShowing()) {
                progressDialog.updateProgress((int) (progress * 100 / total));
            }
        }
    }

    private void startSplitDownload(InstallStateRegistry mSplitInstallManager, String moduleName, Context context) {
        // A second request while busy does nothing. openCreatorCenter already checks the same
        // flag, so this guard covers direct calls.
        if (isDownloadingOrInstalling) {
            Logger.d("CreatorBundleManager", "downloadSplitApk  mIsDownloadOrInstalling = true    ++ ");
            return;
        }
        isDownloadingOrInstalling = true;

        SplitInstallRequestHolder.SplitInstallRequestBuilder requestBuilder = SplitInstallRequestHolder.newBuilder();
        requestBuilder.addModule(moduleName);
        SplitInstallRequestHolder request = requestBuilder.build();
        showProgressDialog(context);
        // The listener is added before startInstall is called, so it is registered for the updates
        // that the install produces.
        mSplitInstallManager.addListener(callback);
        mSplitInstallManager.startInstall(request);
        Logger.d("CreatorBundleManager", "downloadSplitApk  startInstall  " + request);
    }

}
