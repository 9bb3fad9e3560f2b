package com.talnero.ccf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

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
