/*
 * Declares nothing beyond a private constructor, so it cannot be instantiated outside.
 */
package com.talnero.ads.sdk;

public final class R$string {
  private R$string() {}
}
