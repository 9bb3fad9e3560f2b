package com.talnero.core.lang;

/**
 * Text checks.
 */
public class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
