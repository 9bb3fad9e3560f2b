/*
 * Declares an empty package-private class that holds no members or logic.
 */
package com.talnero.component.ads;

class AdsPlaceholderTwo {
}
