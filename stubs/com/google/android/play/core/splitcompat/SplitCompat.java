/*
 * Stand-in for Google Play Core's SplitCompat (com.google.android.play.core.splitcompat), which no
 * registry serves. On a phone it makes installed feature splits loadable in the app at once; the
 * app here runs from one APK with no splits, so there is nothing to load.
 */
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {
    /**
     * Returns true when every installed split is loadable: with no splits, always.
     */
    public static boolean install(Context context) {
        return context != null;
    }
}
