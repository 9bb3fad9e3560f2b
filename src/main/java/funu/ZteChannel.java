package funu;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/** The ZTE launcher's badge, set through its unread-count provider. */
public class ZteChannel implements ComponentCallback {
    @Override
    public void onComponentEvent(Context context, ComponentName component, int count) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", count);
        extras.putString("app_badge_component_name", component.flattenToString());
        context.getContentResolver().call(Uri.parse("content://com.android.launcher3.cornermark.unreadbadge"), "setAppUnreadCount", null, extras);
    }
}
