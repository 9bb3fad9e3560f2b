package funu;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.talnero.ads.download.InstallFlow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The installs of the apps that come as folders of split APKs ({@link PackageInstallTask}): where
 * the installer sends a session's result, and the install info that the app's listeners hear.
 */
public class PackageChecker {

    /**
     * The sender of the session's result: the installer's answer reaches InstallFlow's result
     * receiver (which opens the installer's confirm page when the user must agree), with the
     * package, its installer tag and its folder.
     */
    static IntentSender createInstallSender(Context context, int sessionId, String installerTag, String packageName, String sourceDir) {
        Intent intent = new Intent(InstallFlow.INSTALL_RESULT).setPackage(context.getPackageName())
                .putExtra("pkg", packageName).putExtra("installer_tag", installerTag).putExtra("source_dir", sourceDir);
        return PendingIntent.getBroadcast(context, sessionId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender();
    }

    /** When the package was first installed; 0 when it isn't. */
    public static long getInstallTime(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The app's final link couldn't be found: the link itself opens (in the browser or store). */
    static void handleFailure(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException e) {
            AppLogger.debug("AD.PackageChecker", "no app opens " + url);
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return PackageUtils.isInstalled(context, packageName);
    }

    /** The install info of the package: whether it went, its result code and message, and its folder. */
    static JSONObject createInstallInfo(String packageName, boolean success, int code, String message, String sourceDir) {
        try {
            return new JSONObject().put("pkg", packageName).put("success", success).put("code", code)
                    .put("message", message).put("source_dir", sourceDir);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
