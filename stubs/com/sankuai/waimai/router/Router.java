/*
 * Stand-in for the service lookup of the WMRouter library's Router facade (no registry serves
 * the library). It hands each lookup on to the app's own service table, funu.RouterRegistry.
 */
package com.sankuai.waimai.router;

import java.util.List;

import funu.RouterRegistry;

public final class Router {
    private Router() {
    }

    public static <I, T extends I> T getService(Class<I> service, String key) {
        return RouterRegistry.getService(service, key);
    }

    public static <I, T extends I> List<T> getAllServices(Class<I> service) {
        return RouterRegistry.getAllServices(service);
    }
}
