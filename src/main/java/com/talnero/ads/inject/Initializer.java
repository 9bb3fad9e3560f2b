package com.talnero.ads.inject;

/**
 * A hook of the ads modules that sets up one module.
 */
public interface Initializer {
    void init();
}
