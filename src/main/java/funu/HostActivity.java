package funu;

import android.app.Activity;

import com.talnero.core.utils.permission.PermissionsUtils;

import java.util.Map;

/**
 * A hybrid action's permission request (PermissionRequester): once the permissions are granted
 * the action runs again with the call it had. Also the activity that a permission dialog is shown
 * over; the dialog's OK button opens the app's settings from there.
 */
class HostActivity extends PermissionsUtils.PermissionRequestCallback {
    final Activity activity;
    private HybridAction action;
    private String target;
    private Map params;
    private ActionResponder responder;
    private String source;
    private int code;

    HostActivity(Activity activity) {
        this.activity = activity;
    }

    HostActivity(int type, HybridAction action, Activity activity, String target, Map params, ActionResponder responder,
                 String source, int code) {
        this(activity);
        this.action = action;
        this.target = target;
        this.params = params;
        this.responder = responder;
        this.source = source;
        this.code = code;
    }

    @Override
    public void onGranted() {
        if (action != null) {
            action.handleAction(activity, source, code, target, params, responder);
        }
    }
}
