package funu;

import java.util.Map;

/** The badge of the OnePlus launcher: the default broadcast. */
public class OnePlusChannel extends DefaultChannel {
    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("net.oneplus.launcher", OnePlusChannel.class);
    }
}
