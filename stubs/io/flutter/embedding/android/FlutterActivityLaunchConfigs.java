/*
 * Stand-in for the Flutter embedding's FlutterActivityLaunchConfigs
 * (io.flutter.embedding.android), which no registry serves: the background modes a Flutter page
 * is started with.
 */
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {
    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
