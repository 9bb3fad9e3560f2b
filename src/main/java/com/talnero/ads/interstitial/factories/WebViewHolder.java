package com.talnero.ads.interstitial.factories;

/**
 * The web creative's interstitial page, which its close and countdown listeners are given; they
 * call none of its members, and no line tells more of it.
 */
class WebViewHolder {
}
