/*
 * Stand-in for the Flutter embedding's MethodCall (io.flutter.plugin.common), which no registry
 * serves: a method name and its arguments as the Dart side sends them.
 */
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
