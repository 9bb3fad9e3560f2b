package com.talnero.notify.ongoing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.ccf.CloudConfig;
import com.talnero.notify.ongoing.manage.view.OngoingNotificationActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.ActionLauncher;
import funu.AnalyticsTrigger;
import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The ongoing notification's settings page lists the items that the cloud config names; switching
 * one on posts its ongoing notification, switching it off takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class OngoingNotificationTest {

    private static Application launchWithCloudConfig() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        Field instance = CloudConfig.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        AnalyticsTrigger.initCategories(app);
        assertTrue(CloudConfig.getInstance().refresh(app, "test"));
        return app;
    }

    /** A cloud command's notify-center action (34) reaches the item through the router's bridge. */
    @Test
    public void aCommandOpeningTheNotifyCenterSwitchesItsItemOn() throws Exception {
        Application app = launchWithCloudConfig();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ActionLauncher.launch(app, "push", 34, "{\"biz_id\":\"weather\"}", null, true);
        assertTrue(Screens.waitFor(() -> shadowOf(manager).getNotification("weather", 0x0D01) != null));
    }

    @Test
    public void anItemSwitchedOnShowsItsOngoingNotification() throws Exception {
        Application app = launchWithCloudConfig();

        OngoingNotificationActivity page = Robolectric.buildActivity(OngoingNotificationActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.am0);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        Screens.assertShows(page, "Today's weather");
        CompoundButton toggle = list.getChildAt(0).findViewById(R.id.au3);
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        toggle.setChecked(true);
        assertTrue("the item's ongoing notification shows", Screens.waitFor(() -> shadowOf(manager).size() == 1));
        Notification ongoing = shadowOf(manager).getNotification("weather", 0x0D01);
        assertEquals("Today's weather", String.valueOf(ongoing.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        toggle.setChecked(false);
        assertTrue("switched off, it goes", Screens.waitFor(() -> shadowOf(manager).size() == 0));
    }
}
