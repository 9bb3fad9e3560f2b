package com.calvetix.player.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvetix.player.MediaSourceListener;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.OnlineDataSource;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The player engine's preloads through the local proxy's cache: a video of the stand-in server
 * fetched ahead and cached under its key; preloads still under way cancelled by their key and by
 * their tag, each reported removed and none cached.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadManagerTest {
    @Test
    public void aPreloadIsCachedAndPreloadsUnderWayAreCancelledByKeyAndByTag() throws Exception {
        String base = StubServer.startForApp().getBaseUrl();
        // The app's one engine: the local proxy it starts is the process's only one.
        PreloadManager manager = (PreloadManager) com.talnero.siplayer.preload.PreloadManager.getEngine();
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video_preload");
        Listener listener = new Listener();

        // The app's own preloads fetch clip.mp4 too (an earlier test's feed cards, its launch's
        // pushed videos 6 s on), and the engine keeps one entry a url: a url of its own keeps
        // this preload's entry and listener.
        OnlineDataSource clip = source(base + "/files/clip.mp4?of=PreloadManagerTest");
        manager.startPreload(clip, "detail", listener);
        assertTrue(Screens.waitFor(() -> listener.loaded.contains(clip)));
        assertEquals(PreloadStatus.LOADED, manager.getStatus(clip.getUrl()));
        assertTrue(manager.isCached(cache.getPath(), clip.getUrl()));

        // A server that takes the requests and never answers keeps these preloads under way.
        try (ServerSocket silent = new ServerSocket(0)) {
            List<Socket> held = new CopyOnWriteArrayList<>();
            Thread acceptor = new Thread(() -> {
                try {
                    while (true) {
                        held.add(silent.accept());
                    }
                } catch (Exception ignored) {
                }
            });
            acceptor.start();
            String silentBase = "http://127.0.0.1:" + silent.getLocalPort();
            OnlineDataSource byKey = source(silentBase + "/a.mp4");
            OnlineDataSource byTag = source(silentBase + "/b.mp4");
            manager.startPreload(byKey, "next", listener);
            manager.startPreload(byTag, "pager", listener);
            assertTrue(Screens.waitFor(() -> manager.getStatus(byKey.getUrl()) == PreloadStatus.START
                    && manager.getStatus(byTag.getUrl()) == PreloadStatus.START));

            manager.cancelByKey(byKey.getUrl());
            assertTrue(Screens.waitFor(() -> listener.removed.contains(byKey)));
            assertFalse(listener.removed.contains(byTag));
            manager.cancelByUrl("pager");
            assertTrue(Screens.waitFor(() -> listener.removed.contains(byTag)));
            assertFalse(manager.isCached(cache.getPath(), byKey.getUrl()));
            for (Socket socket : held) {
                socket.close();
            }
        }
    }

    private static OnlineDataSource source(String url) {
        OnlineDataSource source = new OnlineDataSource();
        source.setUrl(url);
        return source;
    }

    private static final class Listener implements MediaSourceListener {
        final List<OnlineDataSource> loaded = new CopyOnWriteArrayList<>();
        final List<OnlineDataSource> removed = new CopyOnWriteArrayList<>();

        @Override
        public void onSourceLoaded(OnlineDataSource source) {
            loaded.add(source);
        }

        @Override
        public void onSourceRemoved(OnlineDataSource source) {
            removed.add(source);
        }

        @Override
        public void onSourceFailed(OnlineDataSource source, String reason) {
        }
    }
}
