/*
 * Tracks how long a hybrid game activity is played and reports it when the activity finishes. Game
 * identifiers come from the launching intent. onResume and onPause add up foreground time across
 * every pause and resume cycle. On the final pause, the stats interface is obtained lazily from
 * the bridge binder. It then sends a session report and an event report, and sends a push
 * notification message for activities started from a command source.
 */
package funu;

import android.os.Bundle;
import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.ui.BaseHybridActivity;

public class GameActivityStats extends BaseActivityHelper {
    private long resumeTime;
    private long playedTime;
    private String configUrl;
    /**
     * These initializers run after super(activity, config) returns, so the activity field set by
     * the base class can already be read.
     */
    private String gameId = activity.getIntent().getStringExtra("game_id");
    private String abTest = activity.getIntent().getStringExtra("gameinfo_abtest");
    private String page = activity.getIntent().getStringExtra("gameinfo_page");
    private String referer = activity.getIntent().getStringExtra("gameinfo_referer");
    private String portal = activity.getIntent().getStringExtra("gamePortal");
    private String position = activity.getIntent().getStringExtra("gameinfo_position");

    long loadTime = -1;
    long startTime;
    /**
     * Stays -1 in reports unless assigned elsewhere in the package.
     */
    long gameLevel = -1;
    private IWebGameInterface statsReporter;

    public GameActivityStats(BaseHybridActivity activity, HybridConfig.ActivityConfig config) {
        super(activity, config);
        if (config != null) {
            configUrl = config.getUrl();
        }
    }

    private IWebGameInterface getReporter() {
        // Wraps binder index 4 once and reuses it; it returns null while bridge is unset.
        if (statsReporter == null && bridge != null) {
            statsReporter = IWebGameInterface.Stub.asInterface(bridge.getBinder(4));
        }
        return statsReporter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        if (getWebView() != null) {
            getWebView().setOnFinishedListener(new GameFinishListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Adds elapsed foreground time, e.g. resume at 1000 and pause at 4000 adds 3000; a later
        // resume at 10000 and pause at 12000 gives 5000.
        playedTime += (System.currentTimeMillis() - resumeTime);
        // Reports go out only when the activity is actually finishing, not on ordinary pauses.
        if (activity != null && activity.isFinishing()) {
            if (!TextUtils.isEmpty(gameId)) {
                if (statsReporter == null) {
                    statsReporter = getReporter();
                }
                Logger.debug("Hybrid", "statsGameStats" + gameId + " " + playedTime + "/" + gameLevel + " " + configUrl);
                // Each report has its own try, so a failure in the session report doesn't skip the
                // event report.
                try {
                    if (statsReporter != null) {
                        // Only whether an A/B value was present is sent here, not the value
                        // itself.
                        statsReporter.reportGameSession(gameId, playedTime, portal, !TextUtils.isEmpty(abTest), gameLevel, configUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (statsReporter != null) {
                        statsReporter.reportGameEvent(gameId, abTest, page, referer, playedTime, getActivityConfig().getUrl(), position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This equals call throws if the config source is null.
            if (config != null && config.getSource().equals("from_cmd")) {
                if (statsReporter == null) {
                    statsReporter = getReporter();
                }
                try {
                    if (statsReporter != null) {
                        statsReporter.notifyMessage("push");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }
}
