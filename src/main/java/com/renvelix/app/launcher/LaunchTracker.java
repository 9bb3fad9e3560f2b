package com.renvelix.app.launcher;

import android.os.SystemClock;
import android.view.View;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Times the cold start. Each mark or trace stores the time since the previous one under its name
 * (in LaunchTimeStore), so "A_to_B" names the span between two lifecycle points. The launch ends
 * when the first home content is drawn or known to be empty; it is then reported once, off the
 * main thread, with the steps and the launch tasks' times, after the listeners are told.
 */
public class LaunchTracker {

    /**
     * Told when the launch parameters are ready.
     */
    public interface Listener {
        void onReady();
    }

    private static final LaunchTracker sInstance = new LaunchTracker();
    private static final List<Listener> sListeners = new CopyOnWriteArrayList<>();
    private static volatile boolean sStarted = true;
    private static volatile boolean sMainProcess;
    private static volatile boolean sSplashClicked;
    private static volatile boolean sAdShown;
    private static volatile boolean sReported;

    private long startTime;
    private long lastTime;
    private volatile boolean finished;

    public static LaunchTracker getInstance() {
        return sInstance;
    }

    /**
     * Starts timing a cold start.
     */
    public synchronized void start() {
        startTime = SystemClock.elapsedRealtime();
        lastTime = startTime;
        finished = false;
        sStarted = true;
    }

    public void begin(String step) {
        LaunchStepStore.recordStep(step, SystemClock.elapsedRealtime());
    }

    public synchronized void mark(String name) {
        if (!sStarted || finished) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        LaunchTimeStore.recordTime(name, now - lastTime);
        lastTime = now;
    }

    public void trace(String name) {
        mark(name);
    }

    /**
     * index 0: the first content view, timed when it is about to be drawn. 1: the page has no
     * content to wait for. 2: the page failed or was left. A null view with index 0 ends nothing.
     */
    public void attachView(View view, int index) {
        if (view != null && index == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, view, index));
        } else if (index != 0) {
            onViewPreDraw(index);
        }
    }

    public void reportPageView(View view, int index) {
        attachView(view, index);
    }

    public void onHomeContentReady(View view, int index) {
        attachView(view, index);
    }

    void onViewPreDraw(int index) {
        synchronized (this) {
            if (!sStarted || finished) {
                return;
            }
            finished = true;
            LaunchTimeStore.recordTime("Launch_total", SystemClock.elapsedRealtime() - startTime);
            LaunchStepStore.recordStep("Launch_end", index);
        }
        for (Listener listener : sListeners) {
            listener.onReady();
        }
        AsyncStarter.start();
    }

    public static void init(boolean mainProcess) {
        sMainProcess = mainProcess;
    }

    /**
     * False for a start that is not a cold start of the app: nothing is then timed.
     */
    public static void setStarted(boolean started) {
        sStarted = started;
    }

    public static void setDeviceId(boolean mainProcess) {
        sMainProcess = mainProcess;
    }

    public static void markSplashClicked() {
        sSplashClicked = true;
    }

    public static void onShowAd() {
        sAdShown = true;
    }

    public static void track(String message) {
        LogHelper.log(message);
    }

    public static void addListener(Listener listener) {
        sListeners.add(listener);
    }

    /**
     * Sends the launch event once, with every step and span, and then the launch tasks' times.
     */
    public static void reportLaunch() {
        if (sReported || !sMainProcess) {
            return;
        }
        sReported = true;
        HashMap<String, String> values = new HashMap<>(LaunchTimeStore.getTimes());
        values.putAll(LaunchStepStore.getSteps());
        values.put("splash_clicked", String.valueOf(sSplashClicked));
        values.put("ad_shown", String.valueOf(sAdShown));
        StatsReporter.reportEvent(AppContext.getContext(), "App_Launch_Time", values);
        TaskReporter.report();
    }
}
