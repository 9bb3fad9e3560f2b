/*
 * Ad event sink that forwards each kind of ad event to a StatsReporter call. Valued and plain
 * events go to onEvent, impressions to onRandomEvent, clicks to onSpecialEvent, class-tagged
 * events to onClassEvent and exceptions to onError. A bare action name goes to onEvent with the
 * name alone.
 */
package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;

public class StatsReporter2 implements AdEventTracker.AdEventSink {
    @Override
    public void onEventWithValue(Context context, String eventName, HashMap<String, String> props, int value) {
        StatsReporter.onEvent(context, eventName, props, value);
    }

    @Override
    public void onImpression(Context context, String eventId, HashMap<String, String> extras) {
        StatsReporter.onRandomEvent(context, eventId, extras);
    }

    @Override
    public void onClick(Context context, String eventId, HashMap<String, String> extras) {
        StatsReporter.onSpecialEvent(context, eventId, extras);
    }

    @Override
    public void onEvent(Context context, String eventId, HashMap<String, String> extras) {
        StatsReporter.onEvent(context, eventId, extras);
    }

    @Override
    public void onEventWithClass(Context context, String eventId, HashMap<String, String> extras, Class<?> cls) {
        StatsReporter.onClassEvent(context, eventId, extras, cls);
    }

    @Override
    public void onException(Context context, Throwable th) {
        StatsReporter.onError(context, th);
    }

    @Override
    public void onAction(Context context, String eventName) {
        StatsReporter.onEvent(context, eventName);
    }
}
