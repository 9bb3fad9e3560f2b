/*
 * Holds the integer resource identifier for this bundle's app name string.
 */
package com.talnero.bundle.creatorcenter;

public final class R$string {
  public static final int app_name = 2113994752;
}
