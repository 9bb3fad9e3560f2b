package funu;

import java.util.Map;

/** The badge of the Meizu launcher: the default broadcast. */
public class MeizuChannel extends DefaultChannel {
    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.meizu.flyme.launcher", MeizuChannel.class);
    }
}
