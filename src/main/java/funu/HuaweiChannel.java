package funu;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/** The Huawei launcher's badge, set through its settings provider. */
public class HuaweiChannel implements ComponentCallback {
    protected String getAuthority() {
        return "com.huawei.android.launcher.settings";
    }

    @Override
    public void onComponentEvent(Context context, ComponentName component, int count) {
        Bundle extras = new Bundle();
        extras.putString("package", component.getPackageName());
        extras.putString("class", component.getClassName());
        extras.putInt("badgenumber", count);
        context.getContentResolver().call(Uri.parse("content://" + getAuthority() + "/badge/"), "change_badge", null, extras);
    }

    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.huawei.android.launcher", HuaweiChannel.class);
    }
}
