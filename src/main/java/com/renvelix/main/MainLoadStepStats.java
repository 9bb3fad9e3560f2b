/*
 * Tracks app start-up as a fixed chain of load steps, from the main screen's creation through the
 * home page load to the popup content being shown, and reports each step as a stats event with
 * timings. Each step method expects one previous step; on a mismatch it reports an error event but
 * still moves on. Popup steps that arrive at or after their own position report a spec event and
 * are ignored instead. onMainCreateStart resets the run, and intercept reasons gathered along the
 * way ride along in every report.
 */
package com.renvelix.main;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talnero.ads.AdLayerManager;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainLoadStepStats {
    /**
     * Static and never reset, so it counts every main create in the process; each report sends it
     * as start_index.
     */
    private static int startCount = 0;
    /**
     * Set at main create and measured against for total_duration.
     */
    private long totalStartTime;
    private LoadStep currentStep = LoadStep.None;
    /**
     * Restarted after each report, so cur_duration measures the time since the previous step.
     */
    private long stepStartTime;
    /**
     * Set at the first resume of a run; until then it stays 0 and show_duration reports 0.
     */
    private long showStartTime;
    private boolean popupReady = false;
    /**
     * Limits onMainResume to one report per run.
     */
    private boolean resumeReported = false;
    /**
     * Pipe-joined intercept reasons, capped at 10 per run by interceptCount.
     */
    private String interceptInfo;
    private int interceptCount = 0;

    private MainLoadStepStats() {
    }

    /**
     * The holder class is initialized on the first call, so the single instance is created lazily
     * and once, by the JVM's class-initialization rules.
     */
    public static MainLoadStepStats getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Joins the ad layer's init map as key:value pairs separated by commas in the map's iteration
     * order, so entries a=1 and b=2 give "a:1,b:2"; an empty map gives null.
     */
    private String getAdInitInfo() {
        Map<String, String> adInfo = AdLayerManager.getInitInfoMap();

        if (adInfo.isEmpty()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        int idx = 0, size = adInfo.size();
        for (Map.Entry<String, String> entry : adInfo.entrySet()) {
            sb.append(entry.getKey() + ":" + entry.getValue());
            // A comma goes only between entries, never after the last one.
            if (idx < size - 1) {
                sb.append(",");
            }
            idx++;
        }
        return sb.toString();

    }

    /**
     * Unlike the other popup steps this one reports through reportStepDetail, so the caller's
     * duration map is merged into the event.
     */
    public void onPopuLoadFinish(HashMap<String, String> dur) {
        // Ordinal comparison relies on the enum's declaration order matching the load order: at
        // PopuOnContentShow (13) a call here (12) reports a spec event and leaves the state as it
        // is.
        if (currentStep.ordinal() >= LoadStep.PopuOnLoadFinish.ordinal()) {
            reportStepSpec(currentStep, LoadStep.PopuOnLoadFinish);
            return;
        }
        if (currentStep != LoadStep.PopuOnLoadStart) {
            reportStepError(currentStep, LoadStep.PopuOnLoadFinish);
        }
        currentStep = LoadStep.PopuOnLoadFinish;
        reportStepDetail(currentStep.mValue, stepStartTime, totalStartTime, showStartTime, interceptInfo, dur);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    public void onHomeCreateInflate() {
        // A mismatch is reported but not rejected; the state still advances, so one out-of-order
        // call yields one error event and later steps compare against this step.
        if (currentStep != LoadStep.HomeOnCreateStart) {
            reportStepError(currentStep, LoadStep.HomeOnCreateInflate);
        }
        currentStep = LoadStep.HomeOnCreateInflate;
        // Main and home steps pass 0 as the show start, so their show_duration is always 0; popup
        // steps pass the time recorded at the first resume.
        reportStep(currentStep, stepStartTime, totalStartTime, 0L, interceptInfo);
        // The timer restarts after the report so the next step's cur_duration covers only the
        // interval from here.
        stepStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Home steps are expected after onMainCreateInflate in the order onHomeCreateStart,
     * onHomeCreateInflate, onHomeLoadInvoke, onHomeLoadStart, onHomeLoadFinish; the methods are
     * not declared in that order.
     */
    public void onHomeCreateStart() {
        if (currentStep != LoadStep.MainOnCreateInflate) {
            reportStepError(currentStep, LoadStep.HomeOnCreateStart);
        }
        currentStep = LoadStep.HomeOnCreateStart;
        reportStep(currentStep, stepStartTime, totalStartTime, 0L, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    public void onHomeLoadFinish() {
        if (currentStep != LoadStep.HomeOnLoadStart) {
            reportStepError(currentStep, LoadStep.HomeOnLoadFinish);
        }
        currentStep = LoadStep.HomeOnLoadFinish;
        reportStep(currentStep, stepStartTime, totalStartTime, 0L, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    public void onHomeLoadInvoke() {
        if (currentStep != LoadStep.HomeOnCreateInflate) {
            reportStepError(currentStep, LoadStep.HomeOnLoadInvoke);
        }
        currentStep = LoadStep.HomeOnLoadInvoke;
        reportStep(currentStep, stepStartTime, totalStartTime, 0L, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    public void onHomeLoadStart() {
        if (currentStep != LoadStep.HomeOnLoadInvoke) {
            reportStepError(currentStep, LoadStep.HomeOnLoadStart);
        }
        currentStep = LoadStep.HomeOnLoadStart;
        reportStep(currentStep, stepStartTime, totalStartTime, 0L, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    public void onMainCreateInflate() {
        if (currentStep != LoadStep.MainOnCreateStart) {
            reportStepError(currentStep, LoadStep.MainOnCreateInflate);
        }
        currentStep = LoadStep.MainOnCreateInflate;
        reportStep(currentStep, stepStartTime, totalStartTime, 0L, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Begins a new run without checking the previous step, clearing intercepts and flags and
     * starting all timers from now.
     */
    public void onMainCreateStart() {
        startCount++;
        interceptInfo = "";
        interceptCount = 0;
        totalStartTime = SystemClock.elapsedRealtime();
        currentStep = LoadStep.MainOnCreateStart;
        // Zero start times make every duration in this first event 0.
        reportStep(currentStep, 0, 0, 0, interceptInfo);
        // Seeding the step timer with the total start makes the next step's cur_duration equal the
        // time since the run began.
        stepStartTime = totalStartTime;
        popupReady = false;
        resumeReported = false;
    }

    /**
     * Records the show start used by later popup steps and reports under a fixed name. It does not
     * touch currentStep or stepStartTime, so the next step's cur_duration still runs from the
     * previous step.
     */
    public void onMainResume() {
        if (resumeReported) {
            return;
        }
        resumeReported = true;
        showStartTime = SystemClock.elapsedRealtime();
        reportStepDetail("main#onResume", stepStartTime, totalStartTime, 0, interceptInfo, null);
    }

    public void onPopuContentShow() {
        // A repeated content-show is dropped without any event, while repeats of the other popup
        // steps report a spec event.
        if (currentStep == LoadStep.PopuOnContentShow) {
            return;
        }
        if (currentStep != LoadStep.PopuOnLoadFinish) {
            reportStepError(currentStep, LoadStep.PopuOnContentShow);
        }
        currentStep = LoadStep.PopuOnContentShow;
        reportStep(currentStep, stepStartTime, totalStartTime, showStartTime, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Popup steps are expected after onHomeLoadFinish in the order onPopuCreateStart,
     * onPopuCreateInflate, onPopuLoadInvoke, onPopuLoadStart, onPopuLoadFinish, onPopuContentShow.
     */
    public void onPopuCreateStart() {
        // For example, if the run is already at PopuOnLoadStart (11), a late call here (8) reports
        // a spec event and returns without changing timers.
        if (currentStep.ordinal() >= LoadStep.PopuOnCreateStart.ordinal()) {
            reportStepSpec(currentStep, LoadStep.PopuOnCreateStart);
            return;
        }
        if (currentStep != LoadStep.HomeOnLoadFinish) {
            reportStepError(currentStep, LoadStep.PopuOnCreateStart);
        }
        currentStep = LoadStep.PopuOnCreateStart;
        reportStep(currentStep, stepStartTime, totalStartTime, showStartTime, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    public void onPopuCreateInflate() {
        if (currentStep.ordinal() >= LoadStep.PopuOnCreateInflate.ordinal()) {
            reportStepSpec(currentStep, LoadStep.PopuOnCreateInflate);
            return;
        }
        if (currentStep != LoadStep.PopuOnCreateStart) {
            reportStepError(currentStep, LoadStep.PopuOnCreateInflate);
        }
        currentStep = LoadStep.PopuOnCreateInflate;
        reportStep(currentStep, stepStartTime, totalStartTime, showStartTime, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    public void onPopuLoadInvoke() {
        if (currentStep.ordinal() >= LoadStep.PopuOnLoadInvoke.ordinal()) {
            reportStepSpec(currentStep, LoadStep.PopuOnLoadInvoke);
            return;
        }
        if (currentStep != LoadStep.PopuOnCreateInflate) {
            reportStepError(currentStep, LoadStep.PopuOnLoadInvoke);
        }
        currentStep = LoadStep.PopuOnLoadInvoke;
        reportStep(currentStep, stepStartTime, totalStartTime, showStartTime, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    public void onPopuLoadStart() {
        if (currentStep.ordinal() >= LoadStep.PopuOnLoadStart.ordinal()) {
            reportStepSpec(currentStep, LoadStep.PopuOnLoadStart);
            return;
        }
        if (currentStep != LoadStep.PopuOnLoadInvoke) {
            reportStepError(currentStep, LoadStep.PopuOnLoadStart);
        }
        currentStep = LoadStep.PopuOnLoadStart;
        reportStep(currentStep, stepStartTime, totalStartTime, showStartTime, interceptInfo);
        stepStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * Sends the step already reached and the step that arrived late or again; any exception is
     * swallowed, so a reporting failure never reaches the caller.
     */
    private void reportStepSpec(LoadStep lastStep, LoadStep curStep) {
        try {
            HashMap<String, String> stats = new LinkedHashMap<>();
            stats.put("last_step", lastStep.mValue);
            stats.put("cur_step", curStep.mValue);
            StatsReporter.onEvent(AppContext.getContext(), "UF_MainPageLoadSpec", stats);
            Logger.debug("MainLoadStepStats", "MainLoadStepSpec###" + stats);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Stops adding once 10 reasons are stored for this run.
     */
    public void addInterceptCount(String reason) {
        if (interceptCount >= 10) {
            return;
        }
        // Reasons count only while the run is past MainOnCreateStart and before PopuOnContentShow
        // (ordinals 2 to 12); reasons "a" then "b" give "a|b".
        if (currentStep.ordinal() > LoadStep.MainOnCreateStart.ordinal() && currentStep.ordinal() < LoadStep.PopuOnContentShow.ordinal()) {
            Logger.debug("MainLoadStepStats", "addInterceptCount: " + reason);
            if (TextUtils.isEmpty(interceptInfo)) {
                interceptInfo = reason;
            } else {
                interceptInfo += "|" + reason;
            }
            interceptCount++;
        }
    }

    /**
     * The cap of 10 is shared with addInterceptCount, since both raise the same counter.
     */
    public void addNetErrorCount() {
        if (interceptCount >= 10) {
            return;
        }
        // Network failures are recorded only while the popup load is in progress.
        if (currentStep == LoadStep.PopuOnLoadStart) {
            Logger.debug("MainLoadStepStats", "addInterceptCount: netError");
            if (TextUtils.isEmpty(interceptInfo)) {
                interceptInfo = "net_fail";
            } else {
                interceptInfo += "|net_fail";
            }
            interceptCount++;
        }
    }

    private void reportStep(LoadStep step, long curStartTime, long totalStartTime, long showStartTime, String interceptInfo) {
        reportStepDetail(step.mValue, curStartTime, totalStartTime, showStartTime, interceptInfo, null);
    }

    /**
     * Each duration is now minus its start, or 0 when the start is 0: a step started at 5000 ms
     * and reported at 5300 ms gives cur_duration 300. The LinkedHashMap keeps keys in insertion
     * order, and extras go in last, so an extra with a base key's name overwrites it.
     */
    private void reportStepDetail(String step, long curStartTime, long totalStartTime, long showStartTime, String interceptInfo, HashMap<String, String> extra) {
        try {
            long curDuration = (curStartTime == 0) ? 0 : SystemClock.elapsedRealtime() - curStartTime;
            long totalDuration = (totalStartTime == 0) ? 0 : SystemClock.elapsedRealtime() - totalStartTime;
            long showDuration = (showStartTime == 0) ? 0 : SystemClock.elapsedRealtime() - showStartTime;
            HashMap<String, String> stats = new LinkedHashMap<>();
            stats.put("step", step);
            stats.put("cur_duration", String.valueOf(curDuration));
            stats.put("total_duration", String.valueOf(totalDuration));
            stats.put("show_duration", String.valueOf(showDuration));
            stats.put("intercept", interceptInfo);
            // ad_init is null when the ad layer has reported nothing.
            stats.put("ad_init", getAdInitInfo());
            stats.put("start_index", String.valueOf(startCount));
            if (extra != null) {
                stats.putAll(extra);
            }
            StatsReporter.onEvent(AppContext.getContext(), "UF_MainPageLoadStep", stats);
            Logger.debug("MainLoadStepStats", "step = " + stats);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * The error event carries the step the run was actually at and the step being entered, which
     * differs from the one expected.
     */
    private void reportStepError(LoadStep lastStep, LoadStep curStep) {
        try {
            HashMap<String, String> stats = new LinkedHashMap<>();
            stats.put("last_step", lastStep.mValue);
            stats.put("cur_step", curStep.mValue);
            StatsReporter.onEvent(AppContext.getContext(), "UF_MainPageLoadError", stats);
            Logger.debug("MainLoadStepStats", "MainLoadStepError!!!" + stats);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Declaration order is the expected load order, and the ordinal checks in the popup methods
     * depend on it, so a new step must be inserted at its place in the sequence; each step's
     * string is the name sent in events.
     */
    public enum LoadStep {
        None("none"),
        MainOnCreateStart("main#onCreateStart"),
        MainOnCreateInflate("main#onCreateInflate"),
        HomeOnCreateStart("home#onCreateStart"),
        HomeOnCreateInflate("home#onCreateInflate"),
        HomeOnLoadInvoke("home#onLoadInvoke"),
        HomeOnLoadStart("home#onLoadStart"),
        HomeOnLoadFinish("home#onLoadFinish"),
        PopuOnCreateStart("popu#onCreateStart"),
        PopuOnCreateInflate("popu#onCreateInflate"),
        PopuOnLoadInvoke("popu#onLoadInvoke"),
        PopuOnLoadStart("popu#onLoadStart"),
        PopuOnLoadFinish("popu#onLoadFinish"),
        PopuOnContentShow("popu#onContentShow");

        private String mValue;

        LoadStep(String value) {
            mValue = value;
        }
    }

    private static class InstanceHolder {
        private static final MainLoadStepStats INSTANCE = new MainLoadStepStats();
    }
}
