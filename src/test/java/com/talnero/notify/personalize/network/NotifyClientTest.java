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
import com.talnero.ccf.CloudConfig;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.router.UriProxyActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import funu.AppTaskManager;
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
 * router, tap and dismissal each reported and the item dropped; the refresh control fetching and
 * posting one.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyClientTest {

    @Test
    public void notificationsAreFetchedKeptAndReported() throws Exception {
        StubServer.startForApp();
        Application app = AppStartTest.launch();
        coldNotifyStores();

        List<NotifyItem> all = NotifyClient.pullNotifyContent(app, Collections.<String>emptyList(), 5);
        assertEquals(2, all.size());
        List<NotifyItem> unseen = NotifyClient.pullNotifyContent(app, Arrays.asList("v7"), 5);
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
        coldNotifyStores();
        NotifyItem item = NotifyClient.pullNotifyContent(app, Arrays.asList("v14"), 5).get(0);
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
        // The tap is handed on as a click (PushNotifyBridge.handleClickOrCancel): n1 is reported and
        // dropped, and the next one fetched (n2) takes its place, whose dismissal drops it.
        NotifyDbManager database = NotifyDbManager.getInstance(app);
        assertTrue(Screens.waitFor(() -> database.queryVideoNotifyByKey("n1") == null && database.queryVideoNotifyByKey("n2") != null));
        assertTrue(Screens.waitFor(() -> "New guitar lesson".equals(String.valueOf(shadowOf(manager)
                .getNotification("person_notify_id".hashCode()).extras.getCharSequence(Notification.EXTRA_TITLE)))));
        Intent dismissed = shadowOf(shadowOf(manager).getNotification("person_notify_id".hashCode()).deleteIntent).getSavedIntent();
        new NotifyReceiver().onReceive(app, dismissed);
        assertTrue(Screens.waitFor(() -> database.queryVideoNotifyByKey("n2") == null));
    }

    /** The notification's refresh control (its broadcast) fetches the notifications and posts one. */
    @Test
    public void theRefreshControlFetchesAndPostsANotification() throws Exception {
        StubServer.startForApp();
        Application app = AppStartTest.launch();
        coldNotifyStores();
        // The stand-in's cloud config switches the personalized notifications on, from the first day.
        assertTrue(CloudConfig.getInstance().refresh(app, "test"));
        app.sendBroadcast(new Intent("com.talnero.action.NOTIFICATION_PERSON_CLICK_REFRESH").setPackage(app.getPackageName()));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertTrue(Screens.waitFor(() -> shadowOf(manager).getNotification("person_notify_id".hashCode()) != null));
        assertEquals(2, NotifyDbManager.getInstance(app).queryValidVideoNotifies(10).size());
    }

    /** No notify executor or notify database kept from an earlier test's application. */
    private static void coldNotifyStores() throws Exception {
        for (Class<?> type : new Class<?>[] {AppTaskManager.class, NotifyDbManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
