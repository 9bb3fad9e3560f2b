package com.talnero.core.stats;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import funu.TaskExecutor;

/**
 * Hands events, page starts and ends, and errors to the stats backends that the provider given
 * to init supplies (the app's local stores among them). Each call queues a task that runs on the
 * task pool, so reporting never blocks the caller.
 */
public class StatsReporter {
    private static final String TAG = "Stats";
    private static final String THREAD = "Stats";
    private static final StatsReporter instance = new StatsReporter();
    private static final Random random = new Random();
    /** Share of random events that are sent, from 0 to 1; set from the cloud config. */
    private static volatile float randomProportion = 1f;

    final List<StatsReporter2> reporters = new CopyOnWriteArrayList<>();
    private final Map<String, String> properties = new ConcurrentHashMap<>();

    public static StatsReporter getInstance() {
        return instance;
    }

    /** The backends, the live list. */
    public List<StatsReporter2> getReporters() {
        return reporters;
    }

    public static void init(Context context, StatsReporterProvider provider) {
        instance.reporters.clear();
        List<StatsReporter2> list = provider.getReporters(context);
        if (list != null) {
            for (StatsReporter2 reporter : list) {
                reporter.onInit(context, reporter.getName());
                instance.reporters.add(reporter);
            }
        }
        Logger.d(TAG, "init reporters: " + instance.reporters.size());
    }

    public static void register(Context context, StatsReporterProvider provider) {
        init(context, provider);
    }

    static boolean isEmpty(String eventName) {
        return TextUtils.isEmpty(eventName);
    }

    /** True for one call in sampleBase, at random. */
    public static boolean isAllowed(int sampleBase) {
        return sampleBase <= 1 || random.nextInt(sampleBase) == 0;
    }

    /**
     * Sets the share of random events to send from the config text, a number from 0 to 1; an
     * empty or unreadable text keeps the share as it was.
     */
    public static void report(String proportion) {
        if (TextUtils.isEmpty(proportion)) {
            return;
        }
        try {
            randomProportion = Math.max(0f, Math.min(1f, Float.parseFloat(proportion.trim())));
        } catch (NumberFormatException e) {
            Logger.w(TAG, "bad stats_event_proportion: " + proportion);
        }
    }

    /** A property of this run that the backends' events are read with, such as salva_enable. */
    public static void putProperty(Context context, String key, String value) {
        if (key != null && value != null) {
            instance.properties.put(key, value);
        }
    }

    public static void record(Context context, String key, String value) {
        putProperty(context, key, value);
    }

    public static void onEvent(Context context, String eventName) {
        TaskExecutor.execute(new EventTask(THREAD, eventName, context));
    }

    public static void onEvent(Context context, String eventName, String label) {
        TaskExecutor.execute(new EventLabelTask(THREAD, eventName, context, label));
    }

    public static void onEventWithLabel(Context context, String eventName, String label) {
        onEvent(context, eventName, label);
    }

    public static void onEventWithValue(Context context, String eventName, String label) {
        onEvent(context, eventName, label);
    }

    public static void reportEvent(Context context, String eventName) {
        onEvent(context, eventName);
    }

    public static void reportEventWithValue(Context context, String eventName, String label) {
        onEvent(context, eventName, label);
    }

    public static void onEvent(Context context, String eventName, Map<String, String> info) {
        TaskExecutor.execute(new EventInfoTask(THREAD, eventName, context, toHashMap(info)));
    }

    public static void onEventWithInfo(Context context, String eventName, Map<String, String> info) {
        onEvent(context, eventName, info);
    }

    public static void onEventWithParams(Context context, String eventName, Map<String, String> info) {
        onEvent(context, eventName, info);
    }

    public static void reportEvent(Context context, String eventName, Map<String, String> info) {
        onEvent(context, eventName, info);
    }

    public static void report(Context context, String eventName, Map<String, String> info) {
        onEvent(context, eventName, info);
    }

    public static void onEvent(Context context, String eventName, Map<String, String> info, int value) {
        TaskExecutor.execute(new EventInfoValueTask(THREAD, eventName, context, toHashMap(info), value));
    }

    /** Sends the event to the one backend of that name only. */
    public static void onEvent(final Context context, final String eventName, Map<String, String> info, final String reporterName) {
        final HashMap<String, String> map = toHashMap(info);
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBody(THREAD) {
            @Override
            public void execute() {
                for (StatsReporter2 reporter : instance.reporters) {
                    if (reporter.isEventEnabled() && TextUtils.equals(reporter.getName(), reporterName)) {
                        reporter.onEventWithInfo(context, eventName, map);
                    }
                }
            }
        });
    }

    public static void report(Context context, String eventName, Map<String, String> info, String reporterName) {
        onEvent(context, eventName, info, reporterName);
    }

    /** Sent for the configured share of calls only. */
    public static void onRandomEvent(Context context, String eventName, Map<String, String> info) {
        if (random.nextFloat() < randomProportion) {
            TaskExecutor.execute(new RandomEventInfoTask(THREAD, context, eventName, toHashMap(info)));
        }
    }

    /** Sent whatever the random share is. */
    public static void onSpecialEvent(Context context, String eventName, Map<String, String> info) {
        onEvent(context, eventName, info);
    }

    /** The event with the class it comes from added as "class". */
    public static void onClassEvent(Context context, String eventName, Map<String, String> info, Class<?> cls) {
        HashMap<String, String> map = info == null ? new HashMap<String, String>() : new HashMap<>(info);
        if (cls != null) {
            map.put("class", cls.getName());
        }
        onEvent(context, eventName, map);
    }

    public static void onError(Context context, Throwable throwable) {
        TaskExecutor.execute(new ThrowableErrorTask(THREAD, context, throwable));
    }

    public static void reportError(Context context, Throwable throwable) {
        onError(context, throwable);
    }

    public static void onError(Context context, String errorMessage) {
        TaskExecutor.execute(new ErrorMessageTask(THREAD, context, errorMessage));
    }

    public static void onPageResume(Activity activity, String extra) {
        TaskExecutor.execute(new PageEnterTask(THREAD, activity.getClass().getSimpleName(), pageInfo(activity), extra));
    }

    public static void onResume(Activity activity, String extra) {
        onPageResume(activity, extra);
    }

    public static void onPagePause(Activity activity, String extra) {
        TaskExecutor.execute(new PageLeaveTask(THREAD, activity.getClass().getSimpleName(), pageInfo(activity), extra));
    }

    public static void onPause(Activity activity, String extra) {
        onPagePause(activity, extra);
    }

    /** Asks every backend to send what it holds now. */
    public static void forceUpload() {
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBody(THREAD) {
            @Override
            public void execute() {
                for (StatsReporter2 reporter : instance.reporters) {
                    reporter.flush();
                }
            }
        });
    }

    private static PageInfo pageInfo(Activity activity) {
        return activity instanceof PageInfo ? (PageInfo) activity : null;
    }

    private static HashMap<String, String> toHashMap(Map<String, String> info) {
        return info instanceof HashMap ? (HashMap<String, String>) info
                : info == null ? new HashMap<String, String>() : new HashMap<>(info);
    }
}
