/*
 * Reports logging as enabled, yet every log method discards its message.
 */
package funu;

public class LogHelper {
    public static boolean isEnabled() {
        return true;
    }

    public static void logDebug(String str) {
    }

    public void trace(String str) {
    }

    public void report(String str) {
    }
}
