/*
 * Holds one integer resource id constant in a class that cannot be instantiated.
 */
package com.talnero.flutter.plugin.medusa;

public final class R$string {
  public static final int app_name = 2113994752;

  private R$string() {}
}
