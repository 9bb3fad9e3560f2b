package com.talnero.ads.base;

/**
 * Handed to the ad layer with a preload request, for the layer to tell of the preload.
 */
public interface PreloadListener {
}
