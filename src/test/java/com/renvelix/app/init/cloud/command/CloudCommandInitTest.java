package com.renvelix.app.init.cloud.command;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.talnero.core.lang.AppContext;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import video.watchit.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudCommandInitTest {

    /**
     * A feed command pushed to the app reaches the feed handler that CloudCommandInit registers,
     * which fetches the command's video ahead into the push-video cache.
     */
    @Test
    public void aPushedFeedCommandFetchesItsVideoAhead() throws Exception {
        StubServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        CloudCommandInit.registerCommands();

        HashMap<String, String> extras = new HashMap<>();
        extras.put("push_type", "push_cmd");
        extras.put("cmd_id", "feed1");
        extras.put("type", "cmd_type_feed");
        extras.put("item_id", "v3");
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("kind", "pass_through").putExtra("extra", extras));
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences cache = context.getSharedPreferences("push_video_cache", Context.MODE_PRIVATE);
        for (long end = System.currentTimeMillis() + 10_000; !cache.contains("v3") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals("Mango sticky rice", new JSONObject(cache.getString("v3", "{}")).optString("title"));
    }
}
