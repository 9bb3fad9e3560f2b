package com.talnero.hybrid;

import com.talnero.hybrid.api.inject.IAdService;

/**
 * The hybrid page's ad service that the router registers; it adds no members to the interface.
 */
public class HybridAdServiceImpl implements IAdService {
}
