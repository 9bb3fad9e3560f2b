package com.calvetix.player;

import funu.OnlineDataSource;

/**
 * Hears what became of a source handed to the preloader: fetched, cancelled, or failed.
 */
public interface MediaSourceListener {
    void onSourceLoaded(OnlineDataSource source);

    void onSourceRemoved(OnlineDataSource source);

    void onSourceFailed(OnlineDataSource source, String reason);
}
