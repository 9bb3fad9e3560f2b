/*
 * Stand-in for the Flutter embedding's MethodChannel (io.flutter.plugin.common), which no
 * registry serves: only the Result type that the app's handlers answer a call through.
 */
package io.flutter.plugin.common;

public class MethodChannel {
    /** The answer to one method call: a value, an error, or that no such method is there. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
