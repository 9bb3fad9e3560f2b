package com.talnero.hybrid.api.inject;

import funu.VideoRouterBase;

/**
 * The hybrid page's ad service, as the router hands it out under
 * "/hybrid/service/hybrid/service/ad".
 */
public interface IAdService extends VideoRouterBase {
}
