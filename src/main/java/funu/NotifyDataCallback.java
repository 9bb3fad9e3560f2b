package funu;

import java.util.List;

/**
 * Gets the ongoing-notification items once they are loaded, on the main thread.
 */
public interface NotifyDataCallback {
    void onDataLoaded(List<NotifyParams> list);
}
