/*
 * Reads and stores playback positions through PlayHistoryHelper under the Content module, keyed by
 * item id; putLong skips saving when isVideo is true and ignores the completion flag, and
 * getString resolves a URL through SettingsHolder.
 */
package com.talnero.video.feed.player;

import com.talnero.component.history.data.Module;
import com.talnero.listplayer.PlayHistoryHelper;
import com.talnero.siplayer.SettingsStore;

import funu.SettingsHolder;

class PlaybackHistoryCallback implements SettingsStore {

    final FeedItemPlayer host;

    PlaybackHistoryCallback(FeedItemPlayer host) {
        this.host = host;
    }

    @Override
    public long getLong(String itemId, boolean isVideo) {
        return PlayHistoryHelper.getPosition(Module.Content, itemId);
    }

    @Override
    public String getString(String url) {
        return SettingsHolder.getInstance().resolve(url);
    }

    @Override
    public void putLong(String itemId, boolean isVideo, long position, boolean isCompleted) {
        if (isVideo) return;
        PlayHistoryHelper.savePosition(Module.Content, itemId, position);
    }

}
