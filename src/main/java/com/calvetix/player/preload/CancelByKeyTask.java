/*
 * Looks up the entry whose map key equals the given string, cancels its preloader, removes it
 * under its request url and tells its listener. If no key matches, or the entry has no preloader,
 * nothing changes.
 */
package com.calvetix.player.preload;

class CancelByKeyTask implements Runnable {
    final PreloadManager owner;
    final String key;

    CancelByKeyTask(PreloadManager owner, String cacheKey) {
        this.owner = owner;
        this.key = cacheKey;
    }

    @Override
    public void run() {
        PreloadManager.PreloadEntry entry = null;
        // The scan compares each key by equals, so the hit is the same entry that a direct lookup
        // on this key would return.
        for (String k : owner.entries.keySet()) {
            if (k.equals(key)) {
                entry = owner.entries.get(k);
                break;
            }
        }
        if (entry != null && entry.preloader != null) {
            entry.preloader.cancel();
            owner.entries.remove(entry.request.getUrl());
            if (entry.listener != null) {
                entry.listener.onSourceRemoved(entry.request);
            }
        }
    }
}
