package funu;

import android.content.Context;

import com.talnero.core.Settings;

/**
 * Keeps where this install came from in the "utm_source" settings (as AttributionInfo reads
 * them): the referrer, the media source, and the source of the highest priority seen.
 */
public class ReferrerTracker {
    private final Settings settings;

    public ReferrerTracker(Context context) {
        this.settings = new Settings(context, "utm_source");
    }

    void saveReferrer(String referrer) {
        settings.set("referrer", referrer);
    }

    void saveMediaSource(String mediaSource) {
        settings.set("af_source", mediaSource);
    }

    /** Keeps the channel and source unless a source of a higher priority is already kept. */
    void updateSource(String channel, String source, int priority) {
        if (priority >= settings.getInt("source_priority", Integer.MIN_VALUE)) {
            settings.set("source_channel", channel);
            settings.set("source", source);
            settings.setInt("source_priority", priority);
        }
    }
}
