/*
 * Single-method factory that builds a Wrapper for a URL and mode; WrapperRegistry calls it when
 * the cache has no entry for a URL.
 */
package com.pelrara;

import funu.Wrapper;

public interface WrapperFactory {
    Wrapper createWrapper(String url, int mode);
}
