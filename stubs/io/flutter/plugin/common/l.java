/*
 * Stand-in for the Flutter embedding's MethodCall under its shrunk name (io.flutter.plugin.common.l),
 * as the app's database plug-in names it; no registry serves the embedding.
 */
package io.flutter.plugin.common;

public class l extends MethodCall {
    public l(String method, Object arguments) {
        super(method, arguments);
    }
}
