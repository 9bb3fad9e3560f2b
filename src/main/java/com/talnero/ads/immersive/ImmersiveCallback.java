package com.talnero.ads.immersive;

/**
 * Listens to an immersive (full-screen) ad on behalf of the view that shows it. No file calls a
 * method of it yet.
 */
public interface ImmersiveCallback {
}
