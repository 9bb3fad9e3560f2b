package com.renvelix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.lenovo.anyshare.download.DownloadServiceManager;
import com.renvelix.main.tip.NotificationTipDialog;
import com.renvelix.main.view.FloatingBannerPopup;
import com.talnero.base.clouddialog.CloudCustomDialog;
import com.talnero.core.ConfigHelper;

import funu.AppStarter;
import funu.AppStateHelper;
import funu.ChannelManager;
import funu.HomeActivityConfig;
import funu.TipPrefs;

import java.lang.reflect.Field;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import video.watchit.R;
import video.watchit.jobs.Screens;

/** The main screen's own duties, which its tab host runs as BaseHomeFragment. */
@RunWith(RobolectricTestRunner.class)
public class HomeDutiesJobTest {

    @Before
    public void launch() throws Exception {
        Screens.launch();
    }

    private static MainActivity mainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static boolean showsGuide(FragmentManager manager) {
        return shows(manager, NotificationTipDialog.class);
    }

    private static boolean shows(FragmentManager manager, Class<? extends Fragment> dialog) {
        for (Fragment fragment : manager.getFragments()) {
            if (dialog.isInstance(fragment) && fragment.isAdded()
                    || shows(fragment.getChildFragmentManager(), dialog)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With notifications off, the home screen's data step asks for them once (and starts the
     * download service); a week has not passed at the next start, so the guide stays away.
     */
    @Test
    public void notificationGuideShowsOncePerInterval() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        AppStateHelper.setLastGuideTime(1L);
        MainActivity first = mainScreen();
        assertTrue("the guide shows", Screens.waitFor(() -> showsGuide(first.getSupportFragmentManager())));
        assertTrue("its show is kept", AppStateHelper.getLastGuideTime() > 1L);
        assertNotNull("the data step starts the download service", DownloadServiceManager.getInstance().getService());

        MainActivity second = mainScreen();
        // The data step runs 2.5 s after the screen is made; 5 s leave it time to run.
        long end = System.currentTimeMillis() + 5_000;
        while (System.currentTimeMillis() < end) {
            assertFalse("not again within the interval", showsGuide(second.getSupportFragmentManager()));
            Screens.waitFor(() -> true);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A dialog that the cloud config gives (custom_dialog) shows on the main screen, and its show is kept. */
    @Test
    public void cloudDialogShowsOnTheMainScreen() throws Exception {
        Field sourceField = ConfigHelper.class.getDeclaredField("source");
        sourceField.setAccessible(true);
        ConfigHelper.ConfigSource cloud = (ConfigHelper.ConfigSource) sourceField.get(null);
        String dialog = "{\"id\":\"d7\",\"title\":\"News\",\"content\":\"A new page\"}";
        ConfigHelper.registerConfig(new ConfigHelper.ConfigSource() {
            @Override
            public boolean hasConfig(String key) {
                return "custom_dialog".equals(key) || cloud != null && cloud.hasConfig(key);
            }

            @Override
            public Object getValue(String key) {
                return "custom_dialog".equals(key) ? dialog : cloud == null ? null : cloud.getValue(key);
            }
        });
        try {
            MainActivity main = mainScreen();
            assertTrue("the cloud dialog shows", Screens.waitFor(() -> shows(main.getSupportFragmentManager(), CloudCustomDialog.class)));
            assertTrue("its show is kept", TipPrefs.isCustomDialogShown("d7"));
        } finally {
            ConfigHelper.registerConfig(cloud);
        }
    }

    /**
     * The delayed start work (5 s on) syncs the online modules: the Home tab's channel row comes
     * to show the channels that the server gives.
     */
    @Test
    public void homeChannelsAreSyncedFromTheServer() throws Exception {
        // As on a cold start: no channels kept by an earlier test's fetch.
        ChannelManager.getInstance().clearChannels();
        MainActivity main = mainScreen();
        assertTrue("the server's channel shows", Screens.waitFor(() -> main.findViewById(R.id.main_tab_channels) != null
                && Screens.viewWithText(main.findViewById(R.id.main_tab_channels), "Cooking") != null));
        // A channel that the server gives pictures (Music) shows them as its tab.
        assertTrue("the channel's pictures show", Screens.waitFor(() -> hasImageTab(main.findViewById(R.id.main_tab_channels))));
    }

    private static boolean hasImageTab(View view) {
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasImageTab(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The home screen's floating banner, without its background, shows once its picture has loaded. */
    @Test
    public void floatingBannerWithoutBackgroundShowsOnceItsPictureLoads() throws Exception {
        MainActivity main = mainScreen();
        FloatingBannerPopup banner = new FloatingBannerPopup(main);
        banner.setBackgroundEnabled(false);
        HomeActivityConfig item = new HomeActivityConfig(new JSONObject().put("id", "banner-1")
                .put("action", new JSONObject()).put("img", "https://localhost:18443/files/cover.png"));
        assertTrue("the picture's load starts", banner.showBanner(main.findViewById(android.R.id.content), item, Glide.with(main)));
        assertTrue("the banner shows", Screens.waitFor(banner::isShowing));
    }

    /**
     * The app follows its open activities (ActivityTaskTracker): leaving a page that was opened
     * from outside opens the home tab only when the main screen is not open below it.
     */
    @Test
    public void leavingAnOutsidePageOpensHomeOnlyWithoutTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainActivity.class).putExtra("show_splash_on_main", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages that the launch and the main screen opened
        }
        AppStarter.quitToStartApp(app, "push");
        assertNull("the main screen is open", shadowOf(app).getNextStartedActivity());

        main.pause().stop().destroy();
        AppStarter.quitToStartApp(app, "push");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("m_home", home.getStringExtra("main_tab_name"));
    }
}
