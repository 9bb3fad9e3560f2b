/*
 * Does the executor-side work of startPreload. It sets a default size, builds a preloader, stores
 * the entry under the url, marks START and then starts loading. Any exception marks LOAD_FAIL,
 * removes the url's entry and tells the listener.
 */
package com.calvetix.player.preload;

import com.calvetix.player.MediaSourceListener;

import funu.OnlineDataSource;

class PreloadStarter implements Runnable {
    final PreloadManager owner;
    final OnlineDataSource request;
    final String tag;
    final MediaSourceListener listener;

    PreloadStarter(PreloadManager owner, OnlineDataSource request, String tag, MediaSourceListener listener) {
        this.owner = owner;
        this.request = request;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Preload 120 KB when no size was requested
            if (request.getPosition() <= 0) {
                // 120 * 1024 is 122880 bytes, and it is stored as the request position.
                request.setPosition(120 * 1024);
            }
            Preloader loader = owner.createPreloader(request);
            // The entry is stored before start() so a finish report can find it. A later start for
            // the same url replaces this entry without cancelling its preloader.
            owner.entries.put(request.getUrl(), new PreloadManager.PreloadEntry(request, tag, loader, listener));
            owner.notifyStatus(request, PreloadStatus.START, null);
            loader.start();
        } catch (Exception e) {
            String error = "start preload Failed:" + e.getMessage();
            owner.notifyStatus(request, PreloadStatus.LOAD_FAIL, error);
            owner.entries.remove(request.getUrl());
            if (listener != null) {
                listener.onSourceFailed(request, error);
            }
        }
    }
}
