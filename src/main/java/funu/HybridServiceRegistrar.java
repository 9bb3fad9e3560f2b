/*
 * Registers HybridServiceImpl as the HybridService implementation under a fixed router path,
 * passing true as the last flag.
 */
package funu;

import com.talnero.hybrid.HybridServiceImpl;
import com.talnero.hybrid.api.inject.HybridService;

public class HybridServiceRegistrar {

    public static void registerHybridServices() {
        RouterRegistry.register(HybridService.class, "/hybrid/service/hybrid/service/local", HybridServiceImpl.class, true);
    }
}
