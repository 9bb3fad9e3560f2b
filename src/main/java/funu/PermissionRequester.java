/*
 * Checks the runtime permissions needed by one action type, and asks for them if they are missing:
 * contacts read and write for type 0, camera for type 2. Returns true when the action may go ahead
 * now. Returns false after starting a request whose result goes to a HostActivity built from the
 * action's arguments.
 */
package funu;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.utils.permission.PermissionHelper;

import java.util.Map;

public class PermissionRequester {
    public static boolean requestPermissions(FragmentActivity activity, int type, HybridAction pluginInfo, String source, int code, String target, Map params, ActionResponder listener) {
        // Below API 23, permissions are granted at install time, so the action always goes ahead.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[0];
            if (type == 0) {
                permissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
            } else if (type == 2) {
                permissions = new String[]{"android.permission.CAMERA"};
            }

            if (PermissionHelper.hasPermissions(activity, permissions)) {
                return true;
            }

            PermissionHelper.requestPermissions(activity, permissions, new HostActivity(type, pluginInfo, activity, target, params, listener, source, code));
            return false;
        }
        return true;
    }
}
