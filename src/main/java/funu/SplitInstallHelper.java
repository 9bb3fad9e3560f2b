/*
 * Wraps the Play Core split-install manager for on-demand module installs. The listener list,
 * context and session-state listener are static, so all instances share them, and dispatchState
 * forwards a session state to every registered BundleInstallListener as an UpdateInfo. Each
 * install first logs a start_install stats event with the comma-joined module names, then starts
 * the request.
 */
package funu;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.text.TextUtils;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.talnero.core.lang.AppContext;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplitInstallHelper implements InstallStateRegistry {

    private SplitInstallManager installManager;
    static Context appContext;
    static int pendingStatus;
    /**
     * Copy-on-write, so the loop in notifyListeners walks a snapshot and still works when
     * listeners are added or removed during dispatch.
     */
    private static CopyOnWriteArrayList<BundleInstallListener> listeners;
    private static SplitInstallStateUpdatedListener stateListener;

    static {
        appContext = AppContext.getContext();
        listeners = new CopyOnWriteArrayList<BundleInstallListener>();
        stateListener = new SessionStateListener();
    }

    SplitInstallHelper(Context context) {
        installManager = SplitInstallManagerFactory.create(context.getApplicationContext());
        // Each new instance registers the same static state listener with its own manager.
        installManager.registerListener(stateListener);
    }

    static void dispatchState(SplitInstallSessionState state) {
        notifyListeners(state);
    }

    @Override
    public void addListener(BundleInstallListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets every update only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(BundleInstallListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    private static void notifyListeners(SplitInstallSessionState state) {
        for (BundleInstallListener listener : listeners) {
            // A fresh UpdateInfo is built for each listener.
            listener.onResult(UpdateInfo.from(state));
        }
    }

    @Override
    public Task<Integer> startInstall(SplitInstallRequestHolder request) {
        BundleStats.reportEvent(appContext, TextUtils.join(",", request.getModuleNames()), "start_install");
        // The success listener is given this helper; the returned Task yields the install session
        // id.
        return installManager.startInstall(request.getRequest()).addOnSuccessListener(new InstallSuccessListener(this));
    }

    @Override
    public boolean startUpdate(UpdateInfo state, Activity activity) throws IntentSender.SendIntentException {
        // Request code 1 identifies the confirmation dialog's result in the activity.
        return installManager.startConfirmationDialogForResult(state.getSessionState(), activity, 1);
    }

    @Override
    public boolean isInstalled(String moduleName) {
        // Names are matched case-insensitively; a null or empty name counts as not installed.
        if (!TextUtils.isEmpty(moduleName)) {
            Set<String> installed = installManager.getInstalledModules();
            Iterator<String> it = installed.iterator();
            while (it.hasNext()) {
                if (moduleName.equalsIgnoreCase(it.next())) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public Set<String> getInstalledModules() {
        return installManager.getInstalledModules();
    }
}
