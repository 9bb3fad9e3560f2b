package com.talnero.notify.personalize.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvelix.app.AppStartTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import funu.NotifyDbManager;
import funu.NotifyItem;
import funu.ReportEvent;
import funu.VideoNotifyItem;
import video.watchit.stubserver.StubServer;

/**
 * The personalized notifications: fetched from the server (ladon_announce) without the ones
 * already seen, kept in the notify database until they expire, and their shown state reported
 * (ladon_realize).
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyClientTest {

    @Test
    public void notificationsAreFetchedKeptAndReported() throws Exception {
        StubServer.startForApp();
        Application app = AppStartTest.launch();

        List<NotifyItem> all = NotifyClient.pullNotifyContent(app, Collections.<String>emptyList(), 5);
        assertEquals(2, all.size());
        List<NotifyItem> unseen = NotifyClient.pullNotifyContent(app, Arrays.asList("n1"), 5);
        assertEquals(1, unseen.size());
        NotifyItem item = unseen.get(0);
        assertEquals("n2", item.id);
        assertEquals("v14", item.itemId);

        NotifyDbManager database = NotifyDbManager.getInstance(app);
        database.insertVideoNotifies(Collections.<VideoNotifyItem>singletonList(item));
        List<VideoNotifyItem> kept = database.queryValidVideoNotifies(10);
        assertEquals(1, kept.size());
        assertEquals("n2", kept.get(0).title);
        assertEquals("New guitar lesson", kept.get(0).iconUrl);

        assertTrue(NotifyClient.reportNotifyStatus(app,
                Collections.singletonList(new ReportEvent("n2", "Push_RecommendShow", ""))));
    }
}
