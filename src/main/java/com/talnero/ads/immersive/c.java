package com.talnero.ads.immersive;

/**
 * The immersive ad listener type under the name its implementer uses; no file calls a member of it.
 */
public interface c {
}
