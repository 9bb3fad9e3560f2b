/*
 * Collects badge channel classes into a shared map and builds one channel instance by reflection.
 * registerAll hands the same map to each channel's register method in turn. createChannel
 * instantiates the class it is given or, when given null, one picked from the device manufacturer.
 */
package funu;

import android.os.Build;

import java.util.Map;

public class ChannelRegistry {

    public static void registerAll(Map<String, Class<? extends ComponentCallback>> map) {
        HuaweiChannel.register(map);
        LauncherCounterReceiver.register(map);
        MeizuChannel.register(map);
        LauncherBadgeUpdater.registerLauncher(map);
        LenovoChannel.register(map);
        SonyChannel.register(map);
        OppoChannel.register(map);
        OnePlusChannel.register(map);
        MotoChannel.register(map);
        VivoChannel.register(map);
        LauncherBadgeUpdater2.registerLaunchers(map);
        DefaultChannel.register(map);
        AsusChannel.register(map);
        HonorChannel.register(map);
    }

    /**
     * Any failure in newInstance, such as a missing public no-argument constructor or a
     * constructor that throws, yields null, so callers must handle a null channel.
     */
    public static ComponentCallback createChannel(Class<? extends ComponentCallback> cls) {
        if (cls == null) {
            cls = detectVendorChannel();
        }
        try {
            return cls.newInstance();
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Matching ignores case, so "oppo" and "OPPO" both pick OppoChannel; every other manufacturer
     * falls through to DefaultChannel.
     */
    private static Class<? extends ComponentCallback> detectVendorChannel() {
        if (Build.MANUFACTURER.equalsIgnoreCase("ZUK")) {
            return LauncherBadgeUpdater2.class;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            return OppoChannel.class;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("VIVO")) {
            return VivoChannel.class;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("ZTE")) {
            return ZteChannel.class;
        }

        return DefaultChannel.class;
    }
}
