/*
 * Registers two hybrid ad services with RouterRegistry. Each is given an interface, a route path
 * and an implementation class, a boolean flag that differs between the two, and a priority of
 * Integer.MAX_VALUE.
 */
package funu;

import com.talnero.hybrid.HybridAdController;
import com.talnero.hybrid.HybridAdServiceImpl;
import com.talnero.hybrid.api.inject.IAdService;
import com.talnero.hybrid.api.inject.IRegisterAdInterfaceService;

public class HybridServiceRegistry {
    public static void registerServices() {
        RouterRegistry.register(IRegisterAdInterfaceService.class, "/hybrid/service/hybrid/service/register/ad_interface", HybridAdController.class, false, Integer.MAX_VALUE);
        RouterRegistry.register(IAdService.class, "/hybrid/service/hybrid/service/ad", HybridAdServiceImpl.class, true, Integer.MAX_VALUE);
    }
}
