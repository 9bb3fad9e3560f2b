/*
 * Logging entry points with empty bodies: every overload accepts its arguments and does nothing.
 */
package funu;

public final class DebugLog {
    public static void log() {
    }

    public static void log(String str) {
    }

    public static void log(String str, Object obj) {
    }

    public static void log(String str, Object obj, Object obj2, Object obj3) {
    }
}
