package com.talnero.ads.base;

/**
 * What a preload after a show hands to the ad layer with its request.
 */
public interface AdLoadConfig extends PreloadListener {
}
