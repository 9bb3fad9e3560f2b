package com.talnero.profile.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.lenovo.anyshare.country.CountryCodeProvider;
import com.lenovo.anyshare.preference.privacy.PrivacyManager;
import com.lenovo.anyshare.preference.privacy.PrivacySettings.PrivacyState;
import com.renvelix.app.AppStartTest;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.user.UserManager;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.BaseUseCase;
import funu.LoginManager;
import funu.LoginTask;
import funu.NavigationManager;
import funu.ServiceProvider;
import funu.VerifyCodeTask;
import video.watchit.R;
import video.watchit.stubserver.StubServer;

/**
 * The login pages as the app opens them: the choose-login route that the launch registers opens
 * the login page, whose methods lead to the email login against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static NewLoginActivity openLoginPage(Application app) {
        NavigationManager.getInstance().build("/login/activity/chooseLogin").launch(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NewLoginActivity.class, started).setup().get();
    }

    /**
     * The email method of the login page opens the email login; a right password signs the user
     * in and closes both pages; the login page opened again offers the signed-in account.
     */
    @Test
    public void emailLoginFromTheChooseLoginRoute() throws Exception {
        StubServer.startForApp();
        Application app = AppStartTest.launch();

        NewLoginActivity loginPage = openLoginPage(app);
        assertEquals(View.VISIBLE, loginPage.findViewById(R.id.a6k).getVisibility());
        TextView emailMethod = loginPage.findViewById(R.id.a9n);
        assertEquals(loginPage.getString(R.string.a4h), emailMethod.getText().toString());
        emailMethod.performClick();

        Intent emailIntent = shadowOf(loginPage).getNextStartedActivityForResult().intent;
        EmailLoginActivity emailPage = Robolectric.buildActivity(EmailLoginActivity.class, emailIntent).setup().get();
        View continueButton = emailPage.findViewById(R.id.mb);
        ((EditText) emailPage.findViewById(R.id.q1)).setText("maya@example.com");
        assertTrue(!continueButton.isEnabled());
        ((EditText) emailPage.findViewById(R.id.ahp)).setText("maya-pass");
        assertTrue(continueButton.isEnabled());
        continueButton.performClick();
        idleUntil(emailPage::isFinishing);

        assertTrue(LoginManager.isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(emailPage).getResultCode());
        shadowOf(loginPage).receiveResult(emailIntent, Activity.RESULT_OK, null);
        assertTrue(loginPage.isFinishing());

        NewLoginActivity again = openLoginPage(app);
        assertEquals(View.VISIBLE, again.findViewById(R.id.a6j).getVisibility());
        assertEquals("Maya Torres", ((TextView) again.findViewById(R.id.a6m)).getText().toString());
        LoginManager.logout();
    }

    private static <P> P run(BaseUseCase<?, P> useCase) throws InterruptedException {
        AtomicReference<P> result = new AtomicReference<>();
        useCase.setCallback(new BaseUseCase.ResultCallback<P>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(P value) {
                result.set(value);
            }
        }).execute();
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /**
     * A phone login through the login's use cases: VerifyCodeTask has the server send a code to
     * the number; LoginTask refuses a wrong code (30006) and signs the user in with the right one.
     */
    @Test
    public void verifyCodeLogin() throws Exception {
        StubServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        ServiceProvider provider = new ServiceProvider();
        CountryCodeItem country = CountryCodeProvider.getItemByCode(app, "US");
        assertEquals("+1", country.mCode);
        country.mPhoneNumber = "5550104";
        LoginConfig config = new LoginConfig.Builder().setLoginType("phone").build();

        provider.getRouter().setData(new VerifyCodeTask.VerifyCodeParams(country, config));
        VerifyCodeTask.VerifyCodeResult sent = run(provider.getRouter());
        assertNull(sent.getException());
        assertEquals(6, sent.getResponse().codeLength);

        provider.getNavigator().setData(new LoginTask.LoginParams("0", config, country));
        assertEquals(30006, run(provider.getNavigator()).getError().error);
        assertTrue(!LoginManager.isLogin());

        provider.getNavigator().setData(new LoginTask.LoginParams(StubServer.getSentCode("+15550104"), config, country));
        assertNull(run(provider.getNavigator()).getError());
        assertTrue(LoginManager.isLogin());
        assertEquals("phone", UserManager.getInstance().getCurrentUser().mUserType);
        assertNotNull(UserManager.getInstance().getCurrentUser().mPhoneUser);
        LoginManager.logout();
    }

    /**
     * A privacy setting changed on the device is sent to the server: once a logout has forgotten
     * it, the login's read of the account's settings brings it back.
     */
    @Test
    public void privacySettingKeptOnTheServer() throws Exception {
        StubServer.startForApp();
        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        PrivacyManager privacy = PrivacyManager.getInstance();
        privacy.setPrivacyState("fans_privacy_setting", PrivacyState.MYSELF.getValue(), true);
        assertEquals(PrivacyState.MYSELF, privacy.getPrivacyState("fans_privacy_setting"));

        privacy.onLogout();
        assertEquals(PrivacyState.EVERYONE, privacy.getPrivacyState("fans_privacy_setting"));
        // The change reaches the server on a task thread: a read that came first finds nothing yet.
        long end = System.currentTimeMillis() + 30_000;
        boolean readBack = false;
        while (!readBack && System.currentTimeMillis() < end) {
            privacy.onLogin(LoginManager.getAccountInfo());
            Thread.sleep(200);
            readBack = privacy.getPrivacyState("fans_privacy_setting") == PrivacyState.MYSELF;
        }
        assertTrue(readBack);
        LoginManager.logout();
    }
}
