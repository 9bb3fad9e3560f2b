package funu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** The badge broadcast that most launchers hear. */
public class DefaultChannel implements ComponentCallback {
    @Override
    public void onComponentEvent(Context context, ComponentName component, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        BadgeUtils.sendBroadcast(context, intent);
    }

    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("fr.neamar.kiss", DefaultChannel.class);
    }
}
