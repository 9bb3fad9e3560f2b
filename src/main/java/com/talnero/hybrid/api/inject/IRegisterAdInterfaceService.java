package com.talnero.hybrid.api.inject;

import funu.VideoRouterBase;

/**
 * The service that registers the hybrid page's ad interface, as the router hands it out under
 * "/hybrid/service/hybrid/service/register/ad_interface".
 */
public interface IRegisterAdInterfaceService extends VideoRouterBase {
}
