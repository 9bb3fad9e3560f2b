/*
 * Forwards a component count change to the launcher package named in register as a COUNTER_CHANGED
 * broadcast. register maps that package name to this class.
 */
package funu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class LauncherCounterReceiver implements ComponentCallback {
    @Override // funu.ComponentCallback
    public void onComponentEvent(Context context, ComponentName componentName, int count) {
        Intent intent = new Intent("com.anddoes.launcher.COUNTER_CHANGED");
        // The extras carry the component's package name, the count and the class name, and the
        // intent is sent through BadgeUtils.sendBroadcast.
        intent.putExtra("package", componentName.getPackageName());
        intent.putExtra("count", count);
        intent.putExtra("class", componentName.getClassName());
        BadgeUtils.sendBroadcast(context, intent);
    }

    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.anddoes.launcher", LauncherCounterReceiver.class);
    }
}
