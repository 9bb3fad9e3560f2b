package com.talnero.ccm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.talnero.core.lang.AppContext;
import com.talnero.push.PushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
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

        // As WorkManager runs it: the worker takes the commands from the server.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putInt("portal", 8).build(), Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new CommandWorker(context, params).doWork());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue(titles.toString(), titles.contains("Welcome to WatchIt"));
    }

    /**
     * A token from the push channel goes to the "new_token" listener and is registered with the
     * server; a pushed message goes to the listener of its push_type, and no other.
     */
    @Test
    public void pushedDataReachesTheListenerOfItsType() throws Exception {
        StubServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        PushManager push = PushManager.getInstance();
        assertFalse(push.register(context));

        List<String> received = new ArrayList<>();
        push.registerHandler("new_token", (ctx, data) -> received.add("token " + data.optString("token")));
        push.registerHandler("push_cmd", (ctx, data) -> received.add("cmd " + data.optString("cmd_id")));
        push.onTokenRegistered(context, "tok-1");
        push.onMessageReceived(context, 1, new JSONObject().put("push_type", "push_cmd").put("cmd_id", "c9"));
        push.onMessageReceived(context, 1, new JSONObject().put("push_type", "push_other").put("cmd_id", "c10"));

        assertEquals("[token tok-1, cmd c9]", received.toString());
        assertTrue(push.register(context));
    }
}
