package funu;

import java.util.Map;

/** The Honor launcher's badge: Huawei's call on Honor's settings provider. */
public class HonorChannel extends HuaweiChannel {
    @Override
    protected String getAuthority() {
        return "com.hihonor.android.launcher.settings";
    }

    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.hihonor.android.launcher", HonorChannel.class);
    }
}
