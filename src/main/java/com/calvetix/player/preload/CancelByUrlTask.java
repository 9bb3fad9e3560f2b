/*
 * Cancels every preload whose tag equals the given string, removing each one from the manager's
 * map and calling its listener's onSourceRemoved.
 */
package com.calvetix.player.preload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class CancelByUrlTask implements Runnable {
    final PreloadManager owner;
    final String tag;

    CancelByUrlTask(PreloadManager owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void run() {
        Collection<PreloadManager.PreloadEntry> values = owner.entries.values();
        // Matches are collected first, then cancelled and removed.
        List<PreloadManager.PreloadEntry> entries = new ArrayList<>();
        for (PreloadManager.PreloadEntry value : values) {
            // The given string is never null here, because cancelByUrl drops empty input before
            // queuing this task; entries with a null tag never match.
            if (tag.equals(value.tag)) {
                entries.add(value);
                continue;
            }
        }
        for (PreloadManager.PreloadEntry entry : entries) {
            // A matched entry with no preloader is skipped, so it stays in the map and its
            // listener hears nothing.
            if (entry != null && entry.preloader != null) {
                entry.preloader.cancel();
                owner.entries.remove(entry.request.getUrl());
                if (entry.listener != null) {
                    entry.listener.onSourceRemoved(entry.request);
                }
            }
        }
    }
}
