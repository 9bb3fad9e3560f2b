package com.talnero.flutter.engin;

import android.content.Context;

import funu.MethodChannelHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

/**
 * A Flutter page of a feature module: once its engine is made, the subclass sets up its method
 * channels on the engine's messenger; they are released with the page.
 */
public abstract class DynamicFeatureFlutterActivity extends FlutterActivity {
    protected final List<MethodChannelHandler> mMethodCallHandler = new ArrayList<>();

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        initMethodChannels(this, flutterEngine.getDartExecutor().getBinaryMessenger());
    }

    @Override
    protected void onDestroy() {
        for (MethodChannelHandler handler : mMethodCallHandler) {
            handler.release();
        }
        mMethodCallHandler.clear();
        super.onDestroy();
    }

    protected abstract void initMethodChannels(Context context, BinaryMessenger messenger);
}
