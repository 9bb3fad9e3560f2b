package funu;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/** The Lenovo launcher's badge, set through the badge provider with the app's component. */
public class LenovoChannel implements ComponentCallback {
    @Override
    public void onComponentEvent(Context context, ComponentName component, int count) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", count);
        extras.putString("app_badge_component_name", component.flattenToString());
        context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
    }

    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.lenovo.launcher", LenovoChannel.class);
    }
}
