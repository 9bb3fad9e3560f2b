package com.talnero.hybrid;

import com.talnero.hybrid.api.inject.IRegisterAdInterfaceService;

/**
 * The hybrid page's ad interface that the router registers; it adds no members to the interface.
 */
public class HybridAdController implements IRegisterAdInterfaceService {
}
