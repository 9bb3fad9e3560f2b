/*
 * Empty package-private marker interface, implemented by the banner size enum.
 */
package com.talnero.ads.banner;

interface AdSizeSpec {
}
