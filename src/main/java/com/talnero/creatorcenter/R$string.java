/*
 * Holds the app_name string resource id as a plain int constant.
 */
package com.talnero.creatorcenter;

public final class R$string {
    private R$string() {
    }

    public static final int app_name = 2113994752;
}
