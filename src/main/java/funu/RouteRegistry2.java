/*
 * Registers two service interfaces with RouterRegistry, each bound to an implementation class
 * under a route path string, with the same false flag and Integer.MAX_VALUE passed for both.
 */
package funu;

import com.talnero.hybrid.api.inject.HybridNotifyService;

public class RouteRegistry2 {

    public static void registerRoutes() {
        RouterRegistry.register(
                HybridNotifyService.class,
                "/hybrid/service/hybrid/service/notify",
                HybridNotifyServiceImpl.class,
                false,
                Integer.MAX_VALUE
        );
        RouterRegistry.register(
                OngoingNotifyService.class,
                "/notify/service/ongoing",
                PushNotifyBridge.class,
                false,
                Integer.MAX_VALUE
        );
    }
}
