/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): its text helper.
 */
package com.mintegral.msdk.base.utils;

public class StringUtil {
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
