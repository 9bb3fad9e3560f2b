package funu;

import android.content.Context;
import android.content.Intent;

/**
 * Sends a launcher's badge intents.
 */
public final class BadgeUtils {
    private BadgeUtils() {
    }

    /** Broadcasts the badge intent to the launcher that listens for it. */
    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
