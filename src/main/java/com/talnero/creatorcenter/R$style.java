/*
 * Holds the CreatorTheme and FlutterTheme style resource ids as int constants.
 */
package com.talnero.creatorcenter;

public final class R$style {
    private R$style() {
    }

    public static final int CreatorTheme = 2114060288;

    public static final int FlutterTheme = 2114060289;
}
