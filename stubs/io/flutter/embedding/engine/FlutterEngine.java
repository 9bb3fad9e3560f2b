/*
 * Stand-in for the Flutter embedding's FlutterEngine (io.flutter.embedding.engine), which no
 * registry serves: the engine that would run the Dart side is not rebuilt; it only holds the
 * messenger (DartExecutor) that the activity's channels are set on.
 */
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
