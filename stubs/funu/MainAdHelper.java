package funu;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.Logger;

/**
 * Stands in for the ad layer's main-screen ad helper (ad services are not rebuilt): it follows the
 * main screen's lifecycle and, as the ad layer stand-in answers no fill, shows no ad.
 */
public class MainAdHelper implements LifecycleListener {
    private final FragmentActivity activity;
    private final Object host;

    public MainAdHelper(FragmentActivity activity, Object host) {
        this.activity = activity;
        this.host = host;
    }

    /** The main screen's data is in: no main-screen ad is loaded on a first start or later. */
    public void init(boolean isAppFirstStart) {
        Logger.debug("MainAdHelper", "main ads: none (first start " + isAppFirstStart + ", " + activity + ")");
    }

    @Override public void onPostResume() { }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    @Override public void onDestroy() { }
    @Override public void onPause() { }
    @Override public void onResume() { }
    @Override public void onStop() { }
    @Override public void onRestart() { }
    @Override public void onSaveInstanceState(Bundle bundle) { }
    @Override public void onCreate(Bundle bundle) { }
    @Override public void onStart() { }
    @Override public void onPostCreate(Bundle bundle) { }
}
