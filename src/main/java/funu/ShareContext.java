package funu;

import android.content.Context;

import com.talnero.component.login.config.LoginConfig;

/**
 * A share that waits for the user: its share action runs once the user has logged in or has
 * granted the camera permission that the action needs.
 */
public class ShareContext {
    final Context context;
    private final Runnable shareAction;

    public ShareContext(Context context, Runnable shareAction) {
        this.context = context;
        this.shareAction = shareAction;
    }

    void onCameraPermissionGranted() {
        shareAction.run();
    }

    void onLoginSuccess(LoginConfig config) {
        shareAction.run();
    }
}
