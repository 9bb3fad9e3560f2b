/*
 * Maps integer keys to FactoryHandler instances; only key 7 is registered, with a VastVideoLayout,
 * and getHandler returns null for any other key.
 */
package com.talnero.ads.rewardedvideo.factories;

import java.util.HashMap;
import java.util.Map;

public class FactoryRegistry {
    private static Map<Integer, FactoryHandler> handlers = new HashMap<>();

    static {
        handlers.put(7, new VastVideoLayout());
    }

    public static FactoryHandler getHandler(int i) {
        Map<Integer, FactoryHandler> map = handlers;
        if (map != null) {
            return map.get(i);
        }
        return null;
    }
}
