/*
 * Forwards ad analytics calls (plain events, clicks, impressions, events with a value or a class,
 * named actions and exceptions) to one pluggable sink installed with setListener. Every log method
 * does nothing until a sink is set, so calls made earlier are dropped rather than queued. It also
 * offers a lookup of the current network type name and random sampling helpers.
 */
package funu;

import android.content.Context;

import com.talnero.ads.ContextHolder;
import com.talnero.core.net.NetworkStatus;

import java.util.HashMap;
import java.util.Random;

public class AdEventTracker {
    /**
     * Volatile so that a sink installed on one thread is seen by logging calls on other threads;
     * null means events are discarded.
     */
    private static volatile AdEventSink listener = null;

    public static void setListener(AdEventSink sink) {
        listener = sink;
    }

    public static void logEvent(Context context, String eventName, HashMap<String, String> data) {
        if (listener != null) {
            listener.onEvent(context, eventName, data);
        }
    }

    public static void logClick(Context context, String eventName, HashMap<String, String> data) {
        if (listener != null) {
            listener.onClick(context, eventName, data);
        }
    }

    public static void logImpression(Context context, String eventName, HashMap<String, String> data) {
        if (listener != null) {
            listener.onImpression(context, eventName, data);
        }
    }

    public static void logEventWithValue(Context context, String eventName, HashMap<String, String> data, int value) {
        if (listener != null) {
            listener.onEventWithValue(context, eventName, data, value);
        }
    }

    public static void logEventWithClass(Context context, String eventName, HashMap<String, String> data, Class<?> clazz) {
        if (listener != null) {
            listener.onEventWithClass(context, eventName, data, clazz);
        }
    }

    public static void logAction(Context context, String actionName) {
        if (listener != null) {
            listener.onAction(context, actionName);
        }
    }

    public static String getNetworkType() {
        // Uses the application context from ContextHolder instead of a caller's context and
        // returns the name of the current connection type.
        return NetworkStatus.getNetworkStatus(ContextHolder.getContext()).getNetTypeName();
    }

    public static void logException(Context context, Throwable throwable) {
        if (listener != null) {
            listener.onException(context, throwable);
        }
    }

    /**
     * True for about one call in rate: with rate 10, nextInt(10) yields 0 to 9 and only 0 passes.
     * Rate must be positive, since Random.nextInt throws IllegalArgumentException for zero or
     * negative bounds.
     */
    public static boolean shouldSample(int rate) {
        return randomChance(1, rate);
    }

    public static boolean randomChance(int numerator, int denominator) {
        // Passes when the draw from 0 to denominator-1 is below numerator: 3 of 4 passes on 0, 1
        // and 2, so about 75%. A numerator of denominator or more always passes; zero or less
        // never does.
        return new Random().nextInt(denominator) < numerator;
    }

    /**
     * Receiver for every call the tracker forwards, with arguments passed through unchanged.
     */
    public interface AdEventSink {
        void onAction(Context context, String eventName);

        void onClick(Context context, String eventId, HashMap<String, String> extras);

        void onEvent(Context context, String eventId, HashMap<String, String> extras);

        void onEventWithClass(Context context, String eventId, HashMap<String, String> extras, Class<?> cls);

        void onEventWithValue(Context context, String eventName, HashMap<String, String> props, int value);

        void onException(Context context, Throwable th);

        void onImpression(Context context, String eventId, HashMap<String, String> extras);
    }
}
