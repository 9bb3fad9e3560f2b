package com.talnero.ads.sharemob;

/**
 * The ad listener that a card's renderer is bound with, under the name its callers use.
 */
public interface a extends AdListener {
}
