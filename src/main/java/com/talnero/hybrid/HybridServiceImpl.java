package com.talnero.hybrid;

import com.talnero.hybrid.api.inject.HybridService;

/**
 * The local hybrid service that the router registers; it adds no members to the interface.
 */
public class HybridServiceImpl implements HybridService {
}
