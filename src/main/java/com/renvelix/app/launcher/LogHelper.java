/*
 * Both methods take a format string and arguments and return without acting on them.
 */
package com.renvelix.app.launcher;

public class LogHelper {

    public static void logWithTag(String tag, String format, Object... args) {
    }

    public static void log(String format, Object... args) {
    }
}
