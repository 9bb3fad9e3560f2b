package com.talnero.login.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.renvelix.app.AppStartTest;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.ui.activity.ChooseLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.LoginListener;
import funu.LoginManager;
import funu.UserPrefs;
import video.watchit.jobs.Screens;

/**
 * The offline page that the guard opens once for a login that has ended: a visitor login there
 * needs no server; its other button hands on to a real login, which closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineLoginJobTest {

    private static LoginOfflineActivity openOfflinePage() throws Exception {
        OfflineLoginGuard guard = OfflineLoginGuard.getInstance();
        // A cold start's guard: the process-wide flag may stay set by an earlier test's page.
        guard.setLoginInProgress(false);
        guard.showKickedDialog(null);
        LoginOfflineActivity page = Screens.open(LoginOfflineActivity.class);
        assertTrue(guard.isKicked());
        guard.showKickedDialog(null);
        assertNull("the page opens once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return page;
    }

    @Test
    public void visitorLoginWithoutTheServer() throws Exception {
        AppStartTest.launch();
        List<String> heard = new ArrayList<>();
        LoginListener listener = new LoginListener() {
            @Override
            public void onLoginSuccess(LoginConfig config) {
                heard.add("success");
            }

            @Override
            public void onLoginFailed(LoginConfig config) {
                heard.add("failed");
            }

            @Override
            public void onLoginCancel(LoginConfig config) {
                heard.add("cancel");
            }

            @Override
            public void onLogined(LoginConfig config) {
                heard.add("logined");
            }
        };
        LoginManager.addLoginListener(listener);
        try {
            LoginOfflineActivity page = openOfflinePage();
            Screens.click(page, "Continue as a visitor");
            assertTrue(Screens.waitFor(page::isFinishing));
            assertEquals(List.of("logined"), heard);
            assertFalse(LoginManager.isLogin());
            assertEquals(UserPrefs.getGuestId(), UserPrefs.getNickName());
            assertFalse(OfflineLoginGuard.getInstance().isKicked());
        } finally {
            LoginManager.removeLoginListener(listener);
        }
    }

    @Test
    public void loginAgainHandsOnToTheLogin() throws Exception {
        Screens.launch();
        LoginOfflineActivity page = openOfflinePage();
        Screens.click(page, "Log in again");
        Screens.open(ChooseLoginActivity.class);
        assertFalse(page.isFinishing());

        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        LoginManager.notifySuccess(new LoginConfig.Builder().build());
        assertTrue(page.isFinishing());
        assertFalse(OfflineLoginGuard.getInstance().isKicked());
        LoginManager.logout();
    }
}
