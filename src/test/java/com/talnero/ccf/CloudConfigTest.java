package com.talnero.ccf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import funu.AnalyticsTrigger;
import video.watchit.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudConfigTest {

    /**
     * A fresh process's cloud config: a refresh that an earlier test's launch started (the
     * "app_start" update) may still run on the kept one, holding it busy and writing into the
     * store that this test's initCategories hands it.
     */
    @Before
    public void freshProcess() throws Exception {
        Field instance = CloudConfig.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aValueFromTheServerIsReadBackThroughConfigHelper() throws Exception {
        StubServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        AnalyticsTrigger.initCategories(context);

        assertEquals(0, ConfigHelper.getInt(context, "player_orientation_angle", 0));
        assertTrue(CloudConfig.getInstance().refresh(context, "test"));

        assertEquals(60, ConfigHelper.getInt(context, "player_orientation_angle", 0));
        assertTrue(ConfigHelper.getAbInfo(), ConfigHelper.getAbInfo().contains("\"feed_style\":\"stagger\""));
    }

    @Test
    public void theNextStartReadsTheStoreAndAsksOnlyForNewerBusinesses() throws Exception {
        StubServer.startForApp();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        AnalyticsTrigger.initCategories(context);
        assertTrue(CloudConfig.getInstance().refresh(context, "test"));

        AnalyticsTrigger.initCategories(context);
        assertEquals(3, new Settings(context, "cloud_config").getLong("basics_version"));
        assertTrue(ConfigHelper.getBoolean(context, "search_suggest_enable", false));

        assertTrue(CloudConfig.getInstance().refresh(context, "test"));
        assertEquals(60, ConfigHelper.getInt(context, "player_orientation_angle", 0));
    }
}
