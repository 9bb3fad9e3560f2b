package com.talnero.ads.base;

/**
 * The ad of a no-fill result: the network answered with no ad.
 */
public class NoFillAd {
}
