package funu;

import android.content.Context;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.siplayer.InitCallback;

/**
 * The player's init outcome: success is logged, a failure goes to the stats as an error.
 */
final class PlayerEventCallback implements InitCallback {
    @Override
    public void onInitialized(Context appContext) {
        Logger.d("Player", "player initialized");
    }

    @Override
    public void onError(Exception e) {
        StatsReporter.onError(AppContext.getContext(), e);
    }
}
