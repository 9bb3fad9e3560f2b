package com.talnero.core.lang;

import com.talnero.core.utils.RuntimeConfig;

/**
 * The runtime restriction flag under its other name; RuntimeConfig keeps it.
 */
public class RuntimeFlags extends RuntimeConfig {
}
