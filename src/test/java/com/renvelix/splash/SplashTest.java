package com.renvelix.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;

import android.widget.TextView;

import com.renvelix.app.FunuApp;
import com.renvelix.main.HomeTabsFragment;
import com.renvelix.main.MainActivity;
import com.renvelix.main.MainHomeTabFragment;
import com.renvelix.splash.ui.SplashActivity;
import com.renvelix.splash.ui.fragment.SplashAgreeFragment;
import com.renvelix.splash.ui.fragment.SplashCmdAdFragment;
import com.talnero.GameStateController;
import com.talnero.ccm.MessageManager;
import com.talnero.ccm.handler.AgreementHandler;
import com.talnero.ccm.MessageHelper;
import com.talnero.ccm.msg.CommandMessage;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The splash of the app's start: the first start asks for the agreement; accepting it hands over
 * to the main screen, which shows its bottom tabs, and is remembered, so the next start goes on
 * without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static SplashActivity start() {
        return shown().get();
    }

    private static ActivityController<SplashActivity> shown() {
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static SplashAgreeFragment agreement(SplashActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SplashAgreeFragment) {
                return (SplashAgreeFragment) fragment;
            }
        }
        return null;
    }

    private static Intent handOver(SplashActivity activity, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreementAcceptedOnceMovesOnAndIsRemembered() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FunuApp);

        SplashActivity first = start();
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.la) instanceof SplashFragment);
        SplashAgreeFragment agreement = agreement(first);
        assertNotNull("the first start asks for the agreement", agreement);
        assertNull("nothing moves on before the agreement is accepted", handOver(first, 3000));

        View agree = agreement.requireView().findViewById(R.id.cq);
        agree.performClick();
        Intent main = handOver(first, 200);
        assertNotNull("accepting the agreement moves on", main);
        assertEquals("com.renvelix.main.MainActivity", main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("show_splash_on_main", true));
        assertEquals("share_fm_launcher", main.getStringExtra("PortalType"));
        assertTrue(first.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tabs = home.getSupportFragmentManager().findFragmentByTag("main:home:fragment");
        assertTrue("the main screen shows its tab host", tabs instanceof HomeTabsFragment && tabs.isVisible());
        assertEquals("m_home", home.getCurrentTabId());
        assertTrue(tabs.getChildFragmentManager().findFragmentByTag("m_home") instanceof MainHomeTabFragment);
        TabHost host = tabs.requireView().findViewById(R.id.au9);
        assertEquals("the tab indicators stand in the tab widget", host.getTabWidget(), host.findViewWithTag("m_me").getParent());
        host.findViewWithTag("m_subs").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a tab's click shows its page", "m_subs", home.getCurrentTabId());
        assertTrue(tabs.getChildFragmentManager().findFragmentByTag("m_subs").isVisible());
        assertFalse(tabs.getChildFragmentManager().findFragmentByTag("m_home").isVisible());

        SplashActivity second = start();
        assertNull("the agreement is remembered", agreement(second));
        assertNotNull("the next start moves on by itself", handOver(second, 1600));
    }

    /** The splash, left after it showed for two seconds, reports that stay as it is left. */
    @Test
    public void leavingTheSplashReportsItsStay() throws Exception {
        Screens.launch();
        ActivityController<SplashActivity> splash = shown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.pause();
        String[] stay = new String[1];
        assertTrue("the stay is reported", Screens.waitFor(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(item -> (stay[0] = item.msg).startsWith("PageStay"))));
        Matcher duration = Pattern.compile("duration=(\\d+)").matcher(stay[0]);
        assertTrue(stay[0], stay[0].contains("page=SplashActivity") && duration.find() && Long.parseLong(duration.group(1)) >= 2000);
    }

    /** A later start shows a cloud command's splash message for its time, then moves on. */
    @Test
    public void laterStartShowsTheCommandsSplashMessage() throws Exception {
        StubServer.startForApp();
        AgreementHandler.setNeedShowAgreement(false);
        GameStateController.disableGame();
        GameStateController.syncGameState();
        CommandMessage command = new CommandMessage(new JSONObject("{\"cmd_id\":\"splash-1\","
                + "\"display\":{\"style\":\"splash\",\"duration\":2000,\"button_text\":\"Watch now\"},"
                + "\"content\":{\"type\":\"image\",\"image_url\":\"https://127.0.0.1:18443/files/cover.png\"}}"));
        MessageManager.getInstance().add(command);

        SplashActivity activity = start();
        SplashCmdAdFragment message = null;
        Intent main = null;
        long end = System.currentTimeMillis() + 30_000;
        while (main == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            main = handOver(activity, 100);
            for (Fragment child : activity.getSupportFragmentManager().findFragmentById(R.id.la).getChildFragmentManager().getFragments()) {
                if (child instanceof SplashCmdAdFragment) {
                    message = (SplashCmdAdFragment) child;
                    TextView detail = message.requireView().findViewById(R.id.splash_detail_button);
                    assertEquals("Watch now", detail.getText().toString());
                }
            }
        }
        assertNotNull("the message shows", message);
        assertNotNull("the splash moves on after the message's time", main);
        end = System.currentTimeMillis() + 30_000;
        while (!MessageHelper.isDownloaded(command, false) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("its picture is kept for the next start", MessageHelper.isDownloaded(command, false));
    }
}
