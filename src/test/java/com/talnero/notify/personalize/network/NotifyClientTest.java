package com.talnero.notify.personalize.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.renvelix.app.AppStartTest;
import com.talnero.component.notify.receiver.NotifyReceiver;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.router.UriProxyActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import funu.NotifyDbManager;
import funu.NotifyItem;
import funu.NotifyShowUtils;
import funu.PersonNotifyItem;
import funu.ThumbCache;
import funu.ReportEvent;
import funu.VideoNotifyItem;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The personalized notifications: fetched from the server (ladon_announce) without the ones
 * already seen, kept in the notify database until they expire, and their shown state reported
 * (ladon_realize); a kept one posted with its thumbnail, its tap opening its video page through the
 * router, its dismissal reported and dropped.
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

    @Test
    public void aKeptNotificationIsPostedAndItsTapOpensItsVideo() throws Exception {
        StubServer.startForApp();
        Application app = AppStartTest.launch();
        NotifyItem item = NotifyClient.pullNotifyContent(app, Arrays.asList("n2"), 5).get(0);
        NotifyDbManager.getInstance(app).insertVideoNotifies(Collections.<VideoNotifyItem>singletonList(item));

        assertTrue(NotifyShowUtils.showWithRefresh(app, new PersonNotifyItem(item)));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(manager).getNotification("person_notify_id".hashCode());
        assertEquals("person_notify", posted.getChannelId());
        assertEquals("Weekend dance challenge", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(UriProxyActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("/online/activity/minivideodetail", tap.getData().getPath());
        assertEquals("v7", tap.getStringExtra("item_id"));
        Robolectric.buildActivity(UriProxyActivity.class, tap).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailFeedListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("v7", opened.getStringExtra("item_id"));
        assertTrue("the thumbnail is fetched", ThumbCache.getFile(item.subtitle).exists());

        assertEquals("v7", NotifyDbManager.getInstance(app).queryVideoNotifyByKey("n1").itemId);
        Intent dismissed = shadowOf(posted.deleteIntent).getSavedIntent();
        new NotifyReceiver().onReceive(app, dismissed);
        assertTrue(Screens.waitFor(() -> NotifyDbManager.getInstance(app).queryVideoNotifyByKey("n1") == null));
    }
}
