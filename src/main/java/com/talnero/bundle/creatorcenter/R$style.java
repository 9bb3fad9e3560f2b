/*
 * Holds integer resource identifiers for the two theme styles of this bundle.
 */
package com.talnero.bundle.creatorcenter;

public final class R$style {
  public static final int CreatorTheme = 2114060288;

  public static final int FlutterTheme = 2114060289;
}
