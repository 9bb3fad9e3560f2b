package funu;

import com.talnero.hybrid.api.inject.HybridCommonService;

/** The implementation that RouteRegistry registers for {@link HybridCommonService}. */
public class HybridCommonServiceImpl implements HybridCommonService {
}
