package funu;

import android.content.Context;

/**
 * Change notices of the device's media: a listener hears the broadcast that reported a change and
 * its status.
 */
public final class ChangeNotifier {
    private ChangeNotifier() {
    }

    public interface Listener {
        void onChanged(Context context, BroadcastAction action, String status);
    }
}
