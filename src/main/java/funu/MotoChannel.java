package funu;

import java.util.Map;

/** The badge of the Moto launcher: the default broadcast. */
public class MotoChannel extends DefaultChannel {
    public static void register(Map<String, Class<? extends ComponentCallback>> map) {
        map.put("com.motorola.launcher3", MotoChannel.class);
    }
}
