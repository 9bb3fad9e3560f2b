/*
 * Null-safe emptiness check where null and zero-length both count as empty.
 */
package com.getkeepsafe.relinker;

final class TextUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
