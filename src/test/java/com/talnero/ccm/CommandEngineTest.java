package com.talnero.ccm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.renvelix.main.PushMiddleActivity;
import com.talnero.core.lang.AppContext;
import com.talnero.push.PushManager;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import funu.AvatarState;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import video.watchit.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandEngineTest {

    @Test
    public void aCommandFromTheServerIsRunByItsHandler() throws Exception {
        StubServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        // A fresh process: the commands that an earlier test's launch ran in the background
        // (MpDelayWorker) count as not yet handled.
        Field handled = CommandEngine.class.getDeclaredField("handled");
        handled.setAccessible(true);
        Map<?, ?> handledIds = (Map<?, ?>) handled.get(CommandEngine.getInstance());
        synchronized (handledIds) {
            handledIds.clear();
        }

        // As WorkManager runs it: the worker takes the commands from the server.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putInt("portal", 8).build(), Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new CommandWorker(context, params).doWork());

        // A launch that an earlier test started may be handling the same command on its pool.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 30_000; !titles.contains("Welcome to WatchIt")
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            titles.clear();
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
            }
        }
        assertTrue(titles.toString(), titles.contains("Welcome to WatchIt"));
    }

    /**
     * What the MiPush channel delivers to the app's receiver: a register result's token goes to
     * the "new_token" listener and to the server; a message goes to the listener of its push_type,
     * and no other; a tapped push opens PushMiddleActivity with the push's extras.
     */
    @Test
    public void pushesReachTheirListenersThroughTheReceiver() throws Exception {
        StubServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        PushManager push = PushManager.getInstance();
        assertFalse(push.register(context));

        List<String> received = new CopyOnWriteArrayList<>();
        push.registerHandler("new_token", (ctx, data) -> received.add("token " + data.optString("token")));
        push.registerHandler("push_cmd", (ctx, data) -> received.add("cmd " + data.optString("cmd_id")));
        deliver(context, new Intent().putExtra("kind", "command").putExtra("command", "register")
                .putStringArrayListExtra("arguments", new ArrayList<>(Collections.singletonList("tok-1"))));
        for (long end = System.currentTimeMillis() + 30_000; received.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        deliver(context, new Intent().putExtra("kind", "pass_through").putExtra("extra", extras("push_cmd", "c9")));
        deliver(context, new Intent().putExtra("kind", "pass_through").putExtra("extra", extras("push_other", "c10")));
        assertEquals("[token tok-1, cmd c9]", received.toString());
        assertTrue(push.register(context));

        deliver(context, new Intent().putExtra("kind", "clicked").putExtra("extra", extras("push_cmd", "c11")));
        Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(PushMiddleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c11", opened.getStringExtra("cmd_id"));
    }

    /** A push meant for another user opens the splash (its route), not the push's target. */
    @Test
    public void aPushForAnotherUserOpensTheSplash() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushMiddleActivity.class)
                .putExtra("target_url", "/online/activity/minivideodetail").putExtra("user_id", "someone-else");
        Robolectric.buildActivity(PushMiddleActivity.class, push).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.renvelix.splash.ui.SplashActivity", opened.getComponent().getClassName());
        assertEquals("scheme_no_permission", opened.getStringExtra("PortalType"));
    }

    /** A push about a reply opens its target with the push's reply ids under their own names. */
    @Test
    public void aReplyPushOpensItsTargetWithItsReplyIds() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushMiddleActivity.class)
                .putExtra("target_url", "/online/activity/minivideodetail").putExtra("user_id", AvatarState.getUserId())
                .putExtra("comment_extra", "{\"comment_id\":\"c2\",\"parent_comment_id\":\"c1\","
                        + "\"reply_to_id\":\"c1\",\"reply_info_id\":\"r7\"}");
        Robolectric.buildActivity(PushMiddleActivity.class, push).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.talnero.minivideo.ui.DetailFeedListActivity", opened.getComponent().getClassName());
        Bundle comment = opened.getBundleExtra("key_comment_info");
        assertEquals("c1", comment.getString("reply_to_id"));
        assertEquals("r7", comment.getString("reply_info_id"));
    }

    private static HashMap<String, String> extras(String pushType, String cmdId) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("push_type", pushType);
        extras.put("cmd_id", cmdId);
        return extras;
    }

    /** As the MiPush SDK hands its messages to the app's receiver. */
    private static void deliver(Context context, Intent intent) {
        context.sendBroadcast(intent.setAction(PushMessageReceiver.ACTION).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
