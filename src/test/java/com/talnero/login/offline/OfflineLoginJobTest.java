package com.talnero.login.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvelix.app.AppStartTest;
import com.renvelix.main.MainActivity;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.ui.activity.ChooseLoginActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import funu.LoginListener;
import funu.LoginManager;
import funu.UserPrefs;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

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

    /** A call to the stand-in server as another device makes it, with the token given. */
    private static JSONObject elsewhere(String method, JSONObject params, String token) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(StubServer.startForApp().getBaseUrl() + "/api/" + method).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Signed in on the main screen, the user signs in and out on another device, which ends this
     * device's login at the server: the main screen's next resume finds it refused and the guard
     * opens the offline page; "Log in again" there opens the chooser, whose login closes the page.
     */
    @Test
    public void loginAgainHandsOnToTheLogin() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        OfflineLoginGuard.getInstance().setLoginInProgress(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        String token = elsewhere("user_login", new JSONObject().put("email", "maya@example.com").put("password", "maya-pass"), null)
                .getJSONObject("data").getString("token");
        elsewhere("user_logout", new JSONObject(), token);
        try {
            LoginManager.reload();
        } catch (Exception refused) {
            // The server refuses this device's token.
        }
        // The main screen refreshes on a resume 1 s after it, once its first data step (2.5 s) is done.
        Intent[] offline = new Intent[1];
        for (int i = 0; i < 10 && offline[0] == null; i++) {
            main.pause().resume();
            long end = System.currentTimeMillis() + 1_500;
            Screens.waitFor(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && LoginOfflineActivity.class.getName().equals(next.getComponent().getClassName())) {
                    offline[0] = next;
                }
                return offline[0] != null || System.currentTimeMillis() > end;
            });
        }
        assertNotNull("the offline page opens", offline[0]);
        assertTrue(OfflineLoginGuard.getInstance().isKicked());
        LoginOfflineActivity page = Robolectric.buildActivity(LoginOfflineActivity.class, offline[0]).setup().get();
        Screens.click(page, "Log in again");
        Screens.open(ChooseLoginActivity.class);
        assertFalse(page.isFinishing());

        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        LoginManager.notifySuccess(new LoginConfig.Builder().build());
        assertTrue(page.isFinishing());
        assertFalse(OfflineLoginGuard.getInstance().isKicked());
        LoginManager.logout();
        main.pause().stop().destroy();
    }
}
