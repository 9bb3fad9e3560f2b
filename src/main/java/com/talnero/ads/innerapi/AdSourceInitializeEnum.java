package com.talnero.ads.innerapi;

/**
 * The ad networks whose SDKs the app starts itself; a network is supported when its SDK's entry
 * class is on the class path.
 */
public enum AdSourceInitializeEnum {
    MINTEGRAL("com.mintegral.msdk.out.MtgNativeHandler");

    public final boolean isSupport;

    AdSourceInitializeEnum(String sdkClass) {
        boolean found;
        try {
            Class.forName(sdkClass, false, AdSourceInitializeEnum.class.getClassLoader());
            found = true;
        } catch (ClassNotFoundException e) {
            found = false;
        }
        isSupport = found;
    }
}
