package funu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** The Oppo launcher's badge broadcast. */
public class OppoChannel implements ComponentCallback {
    @Override
    public void onComponentEvent(Context context, ComponentName component, int count) {
        Intent intent = new Intent("com.oppo.unsettledevent");
        intent.putExtra("pakeageName", component.getPackageName());
        intent.putExtra("number", count);
        intent.putExtra("upgradeNumber", count);
        BadgeUtils.sendBroadcast(context, intent);
    }

    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.oppo.launcher", OppoChannel.class);
    }
}
