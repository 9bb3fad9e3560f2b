package com.talnero.listplayer;

import com.talnero.component.history.data.Module;
import com.talnero.content.item.VideoContent;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.SZItem;

import funu.HistoryStore;
import funu.VideoHistoryRecord;

/**
 * Where each video stopped playing, per history module, so the next play starts there; kept in the
 * "play_history" settings. Played videos go into the watch history ({@link HistoryStore}).
 */
public class PlayHistoryHelper {
    private static Settings settings;
    private static HistoryStore historyStore;

    private static synchronized Settings getSettings() {
        if (settings == null) {
            settings = new Settings(AppContext.getContext(), "play_history");
        }
        return settings;
    }

    /** The saved position of the item in ms; 0 when none is saved. */
    public static long getPosition(Module module, String itemId) {
        return getSettings().getLong(module.name() + "_" + itemId, 0);
    }

    public static void savePosition(Module module, String itemId, long position) {
        getSettings().setLong(module.name() + "_" + itemId, position);
    }

    /**
     * Adds the played item's video to the watch history, now; the history files videos under the
     * Content module.
     */
    public static synchronized void addHistory(Module module, SZItem item) {
        if (historyStore == null) {
            historyStore = new HistoryStore();
        }
        historyStore.addHistoryRecord(new VideoHistoryRecord((VideoContent) item.getContentItem()));
    }
}
