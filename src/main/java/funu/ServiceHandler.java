package funu;

import android.content.Context;

/**
 * Sends the stats events of the services.
 */
public interface ServiceHandler {
    void reportEvent(Context context, String eventName, String eventParam);
}
