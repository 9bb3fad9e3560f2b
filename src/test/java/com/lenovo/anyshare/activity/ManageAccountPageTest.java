package com.lenovo.anyshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lenovo.anyshare.setting.SettingsJobTest;
import com.talnero.sdkfeedback.FeedbackUnreadManager;
import com.talnero.sdkfeedback.model.FeedbackSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.FeedbackManager;
import funu.LoginManager;
import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The manage-account page (from the settings page) and its delete row opens the delete page with the signed-in account; its
 * delete button signs the user out, forgets the feedback kept for the account and goes back to the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageAccountPageTest {

    @Test
    public void deleteFromTheManagePage() throws Exception {
        Screens.launch();
        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        Screens.click(SettingsJobTest.openSettings(), "Manage account");
        ManageAccountActivity manage = Screens.open(ManageAccountActivity.class);
        Screens.click(manage, "Delete account");
        DeleteAccountActivity delete = Screens.open(DeleteAccountActivity.class);
        assertEquals("maya@example.com", ((TextView) delete.findViewById(R.id.ap)).getText().toString());

        // What the feedback chat keeps for the user: a session and an unread answer in it.
        FeedbackManager.getInstance().updateSession(new FeedbackSession("fs-maya", "help_main", null, "hello", 1L, "replied"));
        FeedbackUnreadManager.getInstance().setUnread(true, false);

        delete.findViewById(R.id.wk).performClick();
        assertTrue(Screens.waitFor(() -> !LoginManager.isLogin()));
        assertTrue("the account's feedback is forgotten", Screens.waitFor(() -> !FeedbackUnreadManager.getInstance().isFeedbackUnread()
                && FeedbackManager.getInstance().getSession("fs-maya") == null));
        Intent[] home = new Intent[1];
        assertTrue(Screens.waitFor(() -> (home[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && "com.renvelix.main.MainActivity".equals(home[0].getComponent().getClassName())));
        assertEquals("delete_account", home[0].getStringExtra("PortalType"));
        assertFalse(LoginManager.isLogin());
    }
}
