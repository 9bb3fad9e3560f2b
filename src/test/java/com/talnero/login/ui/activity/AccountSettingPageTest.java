package com.talnero.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.ui.fragment.ChooseGenderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.AvatarHelper;
import funu.LoginManager;
import funu.Prefs;
import funu.UserPrefs;
import video.watchit.R;
import video.watchit.stubserver.StubServer;

/**
 * The account settings page: an added avatar picked on the pager's second
 * page, a nickname and a gender picked in the gender dialog are kept when the user saves.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingPageTest {

    /** Nothing in the app opens the page: it is opened directly. */
    private static AccountSettingActivity openPage(Application app) {
        return Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
    }

    @Test
    public void pickedAvatarNicknameAndGenderAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountSettingActivity page = openPage(app);
        assertFalse(page.getRightBtn().isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.a98).getVisibility());

        ViewPager pager = page.findViewById(R.id.b2r);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // "icon6" of the second page is the added avatar 5.
        pager.getChildAt(1).findViewWithTag("icon6").performClick();
        assertTrue(page.getRightBtn().isEnabled());
        ((EditText) page.findViewById(R.id.ai)).setText("Maya");
        page.findViewById(R.id.b19).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View genderDialog = ((ChooseGenderFragment) page.getSupportFragmentManager().findFragmentByTag("choose_gender")).requireView();
        genderDialog.findViewById(R.id.u3).performClick();
        genderDialog.findViewById(R.id.alb).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        page.getRightBtn().performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (UserPrefs.getUserIconIndex() != 9 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(9, UserPrefs.getUserIconIndex());
        assertEquals("Maya", UserPrefs.getNickName());
        assertEquals("female", UserPrefs.getGender());
        assertEquals(5, Prefs.getInt3("append_user_icon", -1));
        assertNotNull(AvatarHelper.getSavedAvatar(app));
        assertFalse(page.getRightBtn().isEnabled());
    }

    /** A login ended elsewhere while the page is open hides the page's login panel. */
    @Test
    public void loginHidesTheLoginPanel() throws Exception {
        StubServer.startForApp();
        AccountSettingActivity page = openPage(RuntimeEnvironment.getApplication());
        assertEquals(View.VISIBLE, page.findViewById(R.id.a98).getVisibility());

        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        LoginManager.notifySuccess(new LoginConfig.Builder().setLoginMethod("email").build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.a98).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(page.isFinishing());
        LoginManager.logout();
    }
}
