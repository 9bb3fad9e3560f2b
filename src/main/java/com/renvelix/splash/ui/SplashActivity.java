/*
 * Hosts the splash screen. On create, a lazily built SplashFragment receives the launching
 * intent's extras as its arguments and is placed into the layout's container. Back presses are
 * ignored, and each intent sent through startActivity is tagged with the fragment's class name.
 */
package com.renvelix.splash.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renvelix.splash.SplashFragment;

import kotlin.Lazy;
import kotlin.LazyKt;

import video.watchit.R;

public final class SplashActivity extends FragmentActivity {
    private final Lazy splashFragmentLazy;

    private final SplashFragment getSplashFragment() {
        return (SplashFragment) splashFragmentLazy.getValue();
    }

    /**
     * An empty body drops back presses, so the back key cannot leave splash.
     */
    public void onBackPressed() {
    }

    public void startActivity(Intent intent) {
        try {
            if (intent != null) {
                intent.putExtra("class_pre", getSplashFragment().getClassFullName());
            }
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw e;
        } catch (Throwable ignored) {
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.b6);
        Fragment splashFragment = getSplashFragment();
        Intent intent = getIntent();
        splashFragment.setArguments(intent != null ? intent.getExtras() : null);
        getSupportFragmentManager().beginTransaction().replace(R.id.la, splashFragment).commitAllowingStateLoss();
        // Runs the transaction at once, so the fragment is attached before onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    public SplashActivity() {
        // The fragment is built on the first getSplashFragment call, so onCreate and startActivity
        // share one instance.
        splashFragmentLazy = LazyKt.lazy(SplashFragmentFactory.INSTANCE);
    }
}
