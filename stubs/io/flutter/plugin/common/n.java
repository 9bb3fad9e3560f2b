/*
 * Stand-in for the Flutter embedding's MethodChannel under its shrunk name (io.flutter.plugin.common.n),
 * as the app's database plug-in names it; no registry serves the embedding. Only its Result type,
 * d, is named: a call's answer, a value (a(Object)) or an error (a(code, message, details)).
 */
package io.flutter.plugin.common;

public final class n {
    private n() {
    }

    public interface d {
        void a(Object result);

        void a(String errorCode, String errorMessage, Object errorDetails);
    }
}
