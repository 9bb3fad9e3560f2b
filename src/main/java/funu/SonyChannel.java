package funu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** The Sony home's badge broadcast. */
public class SonyChannel implements ComponentCallback {
    private static final String EXTRA = "com.sonyericsson.home.intent.extra.badge.";

    @Override
    public void onComponentEvent(Context context, ComponentName component, int count) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra(EXTRA + "PACKAGE_NAME", component.getPackageName());
        intent.putExtra(EXTRA + "ACTIVITY_NAME", component.getClassName());
        intent.putExtra(EXTRA + "MESSAGE", String.valueOf(count));
        intent.putExtra(EXTRA + "SHOW_MESSAGE", count > 0);
        BadgeUtils.sendBroadcast(context, intent);
    }

    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.sonyericsson.home", SonyChannel.class);
        map.put("com.sonymobile.home", SonyChannel.class);
    }
}
