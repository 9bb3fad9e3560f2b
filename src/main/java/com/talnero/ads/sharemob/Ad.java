package com.talnero.ads.sharemob;

/**
 * The base type of the ads of the app's own ad network (ShareMobAd is one).
 */
public abstract class Ad {
}
