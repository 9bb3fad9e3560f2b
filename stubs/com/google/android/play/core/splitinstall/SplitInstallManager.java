/*
 * Stand-in for Google Play Core's SplitInstallManager, which no registry serves. Installs come
 * from the Play Store, which this build has not: the app is one APK, so every module that it ships
 * is in it (the modules fused into the base APK, which its manifest names in the
 * "com.android.dynamic.apk.fused.modules" meta-data, comma-separated, as bundletool writes it),
 * and a request for another fails through the registered listeners.
 */
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SplitInstallManager {
    private final CopyOnWriteArrayList<SplitInstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private final Context context;
    private int nextSessionId = 1;

    SplitInstallManager(Context context) {
        this.context = context;
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** No store to install from: the session is reported as failed and the task never succeeds. */
    public synchronized Task<Integer> startInstall(SplitInstallRequest request) {
        SplitInstallSessionState state = new SplitInstallSessionState(nextSessionId++,
                SplitInstallSessionState.FAILED, request.getModuleNames());
        for (SplitInstallStateUpdatedListener listener : listeners) {
            listener.onStateUpdate(state);
        }
        return new Task<>();
    }

    /** No session ever asks for the user's confirmation, so there is no dialog to start. */
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }

    /** Only what ships in the base APK is there: the modules fused into it. */
    public Set<String> getInstalledModules() {
        Set<String> modules = new HashSet<>();
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            String fused = meta == null ? null : meta.getString("com.android.dynamic.apk.fused.modules");
            for (String name : fused == null ? new String[0] : fused.split(",")) {
                if (!name.trim().isEmpty()) {
                    modules.add(name.trim());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No such package: nothing is installed.
        }
        return modules;
    }
}
