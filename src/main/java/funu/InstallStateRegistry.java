/*
 * Declares how split modules are installed and tracked. An install runs as a Task that yields an
 * Integer, installed module names can be queried, updates start from an Activity, and listeners
 * can be added or removed.
 */
package funu;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

import java.util.Set;

public interface InstallStateRegistry {

    Task<Integer> startInstall(SplitInstallRequestHolder request);

    Set<String> getInstalledModules();

    void addListener(BundleInstallListener bundleInstallListener);

    boolean startUpdate(UpdateInfo updateInfo, Activity activity) throws IntentSender.SendIntentException;

    boolean isInstalled(String str);

    void removeListener(BundleInstallListener bundleInstallListener);
}
