package com.renvelix.app.init.cloud.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.renvelix.app.AppStartTest;
import com.talnero.core.Settings;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.watchit.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CloudCommandInitTest {

    /**
     * A feed command pushed to the app reaches the feed handler that the launch registers,
     * which fetches the command's video ahead into the push-video cache.
     */
    @Test
    public void aPushedFeedCommandFetchesItsVideoAhead() throws Exception {
        Context context = startApp();

        HashMap<String, String> extras = new HashMap<>();
        extras.put("cmd_id", "feed1");
        extras.put("type", "cmd_type_feed");
        extras.put("item_id", "v3");
        push(context, "push_cmd", extras);

        SharedPreferences cache = context.getSharedPreferences("push_video_cache", Context.MODE_PRIVATE);
        for (long end = System.currentTimeMillis() + 30_000; !cache.contains("v3") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals("Mango sticky rice", new JSONObject(cache.getString("v3", "{}")).optString("title"));
    }

    /**
     * A push that asks the app to start its services wakes it: the wake-up listeners that the
     * launch registers run the app's sync, which notes its time.
     */
    @Test
    public void aStartServicesPushRunsTheWakeUpSync() throws Exception {
        Application app = startApp();
        Settings wakeUp = new Settings(app, "prefs_wake_up");
        wakeUp.remove("last_sync_time");

        push(app, "start_services", new HashMap<String, String>());
        assertTrue(wakeUp.getLong("last_sync_time", 0L) > 0L);
    }

    /** Starts the app as it starts, and waits for its launch tasks (they register the commands). */
    private static Application startApp() throws Exception {
        StubServer.startForApp();
        return AppStartTest.launch();
    }

    /** As the MiPush SDK hands a pushed message to the app's receiver. */
    private static void push(Context context, String pushType, HashMap<String, String> extras) {
        extras.put("push_type", pushType);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("kind", "pass_through").putExtra("extra", extras));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
