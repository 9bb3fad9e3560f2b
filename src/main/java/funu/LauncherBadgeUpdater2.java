/*
 * Sets the app icon badge count by calling a content provider method with the count in a Bundle.
 * registerLaunchers maps one launcher package name to this class, so callers can choose the
 * updater by launcher.
 */
package funu;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/**
 * 当运行在联想启动器中时，用来更新应用图标中消息数量
 */
public class LauncherBadgeUpdater2 implements ComponentCallback {

    private final Uri badgeUri = Uri.parse("content://com.android.badge/badge");

    @Override
    public void onComponentEvent(Context context, ComponentName componentName, int count) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", count);
        context.getContentResolver().call(badgeUri, "setAppBadgeCount", null, extras);
    }

    public static void registerLaunchers(Map<String, Class<? extends ComponentCallback>> launchers) {
        launchers.put("com.zui.launcher", LauncherBadgeUpdater2.class);
    }

}
