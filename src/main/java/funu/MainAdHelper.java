package funu;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.AdSlotIds;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.core.Logger;

/**
 * The main screen's ad helper: once the main screen's data is in on a later start (a first start
 * shows no ads yet), it preloads the home feed's card layer, so that the feed's next page finds
 * an ad for its ad slot. It follows the main screen's lifecycle.
 */
public class MainAdHelper implements LifecycleListener {
    private final FragmentActivity activity;
    private final Object host;

    public MainAdHelper(FragmentActivity activity) {
        this(activity, null);
    }

    public MainAdHelper(FragmentActivity activity, Object host) {
        this.activity = activity;
        this.host = host;
    }

    public void init(boolean isAppFirstStart) {
        if (isAppFirstStart || !AdLayerManager.isInitialized()) {
            Logger.debug("MainAdHelper", "no main ads (first start " + isAppFirstStart + ")");
            return;
        }
        AdLayerManager.preload(AdListCleaner.createAdInfo(AdSlotIds.homeFeedcardId), false, null);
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
