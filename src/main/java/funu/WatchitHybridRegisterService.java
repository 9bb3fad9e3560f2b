package funu;

import com.talnero.hybrid.api.inject.HybridRegisterService;

/** The app's {@link HybridRegisterService}, which RouteRegistry registers. */
public class WatchitHybridRegisterService implements HybridRegisterService {
}
