package com.calvetix.player.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talnero.entity.item.SZItem;
import com.talnero.rmi.VideoRmi;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.preload.stats.PreloadPortal;
import com.talnero.video.singlefeed.SingleVideoFeedActivity;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.ActionLauncher;

import video.watchit.jobs.Screens;

/**
 * The app's video preloads (siplayer's PreloadManager, which the feed cards, the list presenters
 * and the push cache call) through the player engine: the videos of a feed page's shown cards
 * fetched ahead into the engine's cache; a video fetched ahead is not fetched again; a preload
 * still under way cancelled by its item (the engine's cancel by key), nothing kept.
 */
@RunWith(RobolectricTestRunner.class)
public class PreloadJobTest {
    @Test
    public void aFeedPagesShownCardsHaveTheirVideosFetchedAhead() throws Exception {
        Screens.launch();
        PreloadManager.getCacheFile("v3").delete();
        Application app = RuntimeEnvironment.getApplication();
        String action = "intent:#Intent;component=" + app.getPackageName() + "/" + SingleVideoFeedActivity.class.getName()
                + ";S.collection_value=t1;S.portal_from=push_cmd;B.is_feed=false;end";
        assertTrue(ActionLauncher.launch(app, "push_cmd", 1, action, null, true));
        Screens.assertShows(Screens.open(SingleVideoFeedActivity.class), "Mango sticky rice");

        // The engine's local proxy keeps the start of the card's video under the item's key.
        assertTrue(Screens.waitFor(() -> PreloadManager.getCacheFile("v3").length() > 0));
    }

    @Test
    public void theNextVideoIsFetchedAheadAndAPreloadUnderWayIsCancelled() throws Exception {
        Screens.launch();
        // The app's own preloads fetch v3's clip too (an earlier test's feed cards, the launch's
        // pushed videos 6 s on), and the engine keeps one entry a url: a url of its own keeps this
        // preload's answer and cancel its own.
        SZItem shown = VideoRmi.getVideoItem("v3", null, null, null);
        String shownUrl = PreloadManager.getPlayUrl(shown);
        SZItem item = copy(shown, shownUrl, shownUrl + (shownUrl.contains("?") ? "&" : "?") + "of=PreloadJobTest", shown.getId());
        PreloadManager.getCacheFile(item.getId()).delete();
        List<String> loaded = new CopyOnWriteArrayList<>();
        assertTrue(PreloadManager.preload(item, PreloadPortal.FROM_CARD_SHOW.getValue(), "detail", new Callback(loaded)));
        assertTrue(Screens.waitFor(() -> loaded.contains(PreloadManager.getPlayUrl(item))));
        assertTrue(PreloadManager.getCacheFile(item.getId()).length() > 0);
        com.calvetix.player.preload.PreloadManager engine = (com.calvetix.player.preload.PreloadManager) PreloadManager.getEngine();
        assertEquals(PreloadStatus.LOADED, engine.getStatus(item.getId()));
        assertFalse("cached already", PreloadManager.preload(item, PreloadPortal.FROM_CARD_SHOW.getValue(), "detail", null));

        // A server that takes the request and never answers keeps this preload under way.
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
            String url = PreloadManager.getPlayUrl(item);
            String silentUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/next.mp4";
            SZItem next = copy(item, url, silentUrl, "next");
            assertEquals(silentUrl, PreloadManager.getPlayUrl(next));
            assertTrue(PreloadManager.preload(next, PreloadPortal.FROM_RELATE_INSERT.getValue(), "relate_insert", new Callback(loaded)));
            assertTrue(Screens.waitFor(() -> engine.entries.containsKey(silentUrl) && !held.isEmpty()));

            PreloadManager.cancelPreload(next);
            assertTrue(Screens.waitFor(() -> !engine.entries.containsKey(silentUrl)));
            assertEquals(0, PreloadManager.getCacheFile("next").length());
            assertFalse(loaded.contains(silentUrl));
            for (Socket socket : held) {
                socket.close();
            }
        }
    }

    /** The item with another play url and id. */
    private static SZItem copy(SZItem item, String url, String newUrl, String id) throws Exception {
        return new SZItem(new JSONObject(item.toJSON().toString()
                .replace(url.replace("/", "\\/"), newUrl.replace("/", "\\/"))
                .replace(item.getId(), id)));
    }

    private static final class Callback implements PreloadManager.Callback {
        final List<String> loaded;

        Callback(List<String> loaded) {
            this.loaded = loaded;
        }

        @Override
        public void onSuccess(String url) {
            loaded.add(url);
        }

        @Override
        public void onFailed(String url, String error) {
        }
    }
}
