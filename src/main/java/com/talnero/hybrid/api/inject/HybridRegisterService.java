package com.talnero.hybrid.api.inject;

/** The hybrid pages' HybridRegister service, registered under its path by RouteRegistry; no line asks it for anything. */
public interface HybridRegisterService {
}
