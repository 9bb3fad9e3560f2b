/*
 * Holds one process-wide boolean in a static field, read and written statically.
 */
package com.talnero.login.ui.fragment;

public class LoginFlagHolder {

    private static boolean flag;

    public static void setFlag(boolean code) {
        flag = code;
    }

    public static boolean getFlag() {
        return flag;
    }
}
