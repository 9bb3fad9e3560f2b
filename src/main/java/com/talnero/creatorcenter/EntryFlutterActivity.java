/*
 * Flutter activity that runs BundleInstaller.install on itself once its base context is attached.
 * It reports pause and resume to StatsReporter, labelled with the initial route. It registers one
 * method channel whose calls are handled by a CreatorMethodHandler.
 */
package com.talnero.creatorcenter;

import android.content.Context;
import android.os.Bundle;

import com.talnero.core.stats.StatsReporter;
import com.talnero.creatorcenter.method.CreatorMethodHandler;
import com.talnero.flutter.engin.DynamicFeatureFlutterActivity;

import funu.BundleInstaller;
import funu.MethodChannelHandler;

import io.flutter.plugin.common.BinaryMessenger;

public final class EntryFlutterActivity extends DynamicFeatureFlutterActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the activity already has its base context when
        // the installer receives it.
        BundleInstaller.install(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same initial route labels both the pause and the resume reports for this screen.
        StatsReporter.onPause(this, getInitialRoute());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.onResume(this, getInitialRoute());
    }

    @Override
    protected void initMethodChannels(Context context, BinaryMessenger messenger) {
        // Adds to the inherited mMethodCallHandler collection, building the handler with the
        // context passed in.
        mMethodCallHandler.add(
                new MethodChannelHandler(
                        new CreatorMethodHandler(context),
                        messenger,
                        "com.talnero.flutter.creator.method"
                )
        );
    }
}
