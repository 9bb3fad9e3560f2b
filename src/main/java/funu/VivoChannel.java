package funu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** The Vivo launcher's badge broadcast. */
public class VivoChannel implements ComponentCallback {
    @Override
    public void onComponentEvent(Context context, ComponentName component, int count) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", component.getPackageName());
        intent.putExtra("className", component.getClassName());
        intent.putExtra("notificationNum", count);
        BadgeUtils.sendBroadcast(context, intent);
    }

    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.vivo.launcher", VivoChannel.class);
        map.put("com.bbk.launcher2", VivoChannel.class);
    }
}
