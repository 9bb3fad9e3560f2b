package funu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** The Asus launcher's badge: the default broadcast with its VIP count. */
public class AsusChannel implements ComponentCallback {
    @Override
    public void onComponentEvent(Context context, ComponentName component, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        intent.putExtra("badge_vip_count", 0);
        BadgeUtils.sendBroadcast(context, intent);
    }

    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.asus.launcher", AsusChannel.class);
    }
}
