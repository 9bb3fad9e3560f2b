package com.talnero.ads.sharemob.action;

/**
 * The button action type under the first commit's hidden name; the same as ActionTypeUtils'.
 */
public class A {

    public static int a(boolean isInstalled, boolean isDownloaded) {
        return ActionTypeUtils.getActionType(isInstalled, isDownloaded);
    }
}
