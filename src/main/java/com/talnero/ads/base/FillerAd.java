package com.talnero.ads.base;

/**
 * The ad of a filler result: a place kept in a layer's results with no ad to show.
 */
public class FillerAd {
}
