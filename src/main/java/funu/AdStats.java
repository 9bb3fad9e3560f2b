package funu;

import android.content.Context;

import java.util.HashMap;

/**
 * The ads part's stats.
 */
public class AdStats {

    /** Where the ads part's events go: the app's stats. */
    public interface Collector {
        void onEvent(Context context, String eventName, HashMap<String, String> props, int value);

        void onRandomEvent(Context context, String eventId, HashMap<String, String> extras);

        void onSpecialEvent(Context context, String eventId, HashMap<String, String> extras);

        void onEvent(Context context, String eventId, HashMap<String, String> extras);

        void onClassEvent(Context context, String eventId, HashMap<String, String> extras, Class<?> cls);

        void onError(Context context, Throwable th);

        void onEvent(Context context, String eventName);
    }
}
