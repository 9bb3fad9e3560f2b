package com.talnero.hybrid.api.inject;

/** The hybrid pages' HybridCommon service, registered under its path by RouteRegistry; no line asks it for anything. */
public interface HybridCommonService {
}
