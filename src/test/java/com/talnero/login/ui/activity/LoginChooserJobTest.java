package com.talnero.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;
import com.talnero.hybrid.ui.HybridLocalActivity;
import com.talnero.login.ui.view.VerifyCodeEditText;
import com.talnero.user.UserManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import funu.AgreementUrls;
import funu.LoginManager;
import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.signin.SignInStandIn;
import video.watchit.stubserver.StubServer;

/**
 * The login chooser that opens when the app asks for a sign-in, and the logins it leads to,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChooserJobTest {

    private static ChooseLoginActivity openChooser() throws Exception {
        Screens.launch();
        LoginManager.logout();
        LoginManager.login(RuntimeEnvironment.getApplication(), new LoginConfig.Builder().setPortal("test").build());
        return Screens.open(ChooseLoginActivity.class);
    }

    /**
     * The chooser's privacy policy link opens its page; Phone, the chooser's first method, opens the phone login; a country searched in the country
     * list is the number's country; the server sends a code to the number; a wrong code is refused, the right one signs the user in and closes both pages.
     */
    @Test
    public void phoneLoginThroughTheChooser() throws Exception {
        ChooseLoginActivity chooser = openChooser();
        TextView terms = chooser.findViewById(R.id.cp);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(terms);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HybridLocalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AgreementUrls.getPrivacyPolicyUrl(),
                ((HybridConfig.ActivityConfig) page.getSerializableExtra(HybridLauncher.KEY_CONFIG)).getUrl());

        Screens.click(chooser, "Phone");
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.assertShows(login, "India +91");
        Screens.click(login, "India +91");
        CountryCodesActivity countries = Screens.open(CountryCodesActivity.class);
        ((EditText) countries.findViewById(R.id.country_search_edit)).setText("united st");
        Screens.click(countries, "United States");
        assertTrue(countries.isFinishing());
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        Screens.assertShows(login, "United States +1");
        ((EditText) login.findViewById(R.id.login_phone_number)).setText("5550104");
        Screens.click(login, "Next");
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.b1h) != null && login.findViewById(R.id.b1h).isShown()));
        Screens.assertShows(login, "+1 5550104");
        VerifyCodeEditText code = login.findViewById(R.id.b1h);

        code.getFocusEditText().setText("000000");
        assertTrue(Screens.waitFor(() -> code.getFocusEditText().isEnabled() && code.getFocusEditText().length() == 0));
        assertFalse(LoginManager.isLogin());

        code.getFocusEditText().setText(StubServer.getSentCode("+15550104"));
        assertTrue(Screens.waitFor(login::isFinishing));
        assertTrue(LoginManager.isLogin());
        assertEquals("phone", UserManager.getInstance().getCurrentUser().mUserType);
        assertTrue(chooser.isFinishing());
        LoginManager.logout();
    }

    /** Once the countdown is over, a resend that can't reach the server tells the user so. */
    @Test
    public void failedResendIsShown() throws Exception {
        ChooseLoginActivity chooser = openChooser();
        Screens.click(chooser, "Phone");
        LoginActivity login = Screens.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_phone_number)).setText("9876543210");
        Screens.click(login, "Next");
        assertTrue(Screens.waitFor(() -> login.findViewById(R.id.amj) != null && login.findViewById(R.id.amj).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Screens.assertShows(login, "Resend");
        ShadowToast.reset();
        Screens.unreachable();
        try {
            Screens.tap(login.findViewById(R.id.amj));
            assertTrue("the failed resend shows a message", Screens.waitFor(() -> ShadowToast.getLatestToast() != null));
        } finally {
            StubServer.trustInThisJvm();
        }
    }

    /**
     * Google (then Facebook) on the chooser: the sign-in service hands back its account, with which the app logs
     * in at the server; a cancelled sign-in closes the login page and leaves the user signed out.
     */
    @Test
    public void googleSignInThroughTheStandIn() throws Exception {
        ChooseLoginActivity chooser = openChooser();
        SignInStandIn.setAccount("google", null);
        Screens.click(chooser, "Google");
        LoginActivity cancelled = Screens.open(LoginActivity.class);
        assertTrue(Screens.waitFor(cancelled::isFinishing));
        assertFalse(LoginManager.isLogin());

        SignInStandIn.setAccount("google", new SignInStandIn.Account("g-42", "lee@example.com", "Lee Park"));
        Screens.click(chooser, "Google");
        LoginActivity login = Screens.open(LoginActivity.class);
        assertTrue(Screens.waitFor(login::isFinishing));
        SignInStandIn.setAccount("google", null);
        assertTrue(LoginManager.isLogin());
        assertEquals("Lee Park", LoginManager.getUserName());
        assertEquals("google", LoginManager.getUserType());
        assertTrue(chooser.isFinishing());

        ChooseLoginActivity again = openChooser();
        SignInStandIn.setAccount("facebook", new SignInStandIn.Account("f-7", "kim@example.com", "Kim Ito"));
        Screens.click(again, "Facebook");
        LoginActivity facebook = Screens.open(LoginActivity.class);
        assertTrue(Screens.waitFor(facebook::isFinishing));
        SignInStandIn.setAccount("facebook", null);
        assertEquals("Kim Ito", LoginManager.getUserName());
        assertEquals("facebook", LoginManager.getUserType());
        LoginManager.logout();
    }
}
