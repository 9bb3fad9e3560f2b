package com.talnero.hybrid.api.inject;

import funu.VideoRouterBase;

/**
 * The hybrid page's local service, as the router hands it out under
 * "/hybrid/service/hybrid/service/local".
 */
public interface HybridService extends VideoRouterBase {
}
