/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.talnero.component.ads;

class AdsPlaceholderOne {
}
