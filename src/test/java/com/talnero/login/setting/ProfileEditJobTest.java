package com.talnero.login.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talnero.login.setting.view.SelectAgeStageFragment;
import com.talnero.rmi.UserAdminRmi;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import funu.LoginManager;
import funu.ProfileEditManager;
import funu.UserPrefs;
import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The profile page: a nickname typed on its editor (held to 20 characters) is saved on the
 * server and read back; an age stage picked in its dialog is kept and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest {

    private static String itemContent(UserAccountSettingActivity page, int item) {
        return ((TextView) page.findViewById(item).findViewById(R.id.b0e)).getText().toString();
    }

    @Test
    public void nicknameAndAgeSavedAndReadBack() throws Exception {
        Screens.launch();
        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        try {
            editNameAndAge();
        } finally {
            // The stand-in server lives as long as the test JVM: other tests read Maya's own name.
            UserAdminRmi.updateUserInfo(new HashMap<>(Map.of("nick_name", "Maya Torres")));
            LoginManager.logout();
        }
    }

    private static void editNameAndAge() throws Exception {
        UserAccountSettingActivity page = Robolectric.buildActivity(UserAccountSettingActivity.class).setup().get();

        page.findViewById(R.id.a28).performClick();
        Intent editor = shadowOf(page).getNextStartedActivityForResult().intent;
        UserItemSettingActivity nameEditor = Robolectric.buildActivity(UserItemSettingActivity.class, editor).setup().get();
        EditText edit = nameEditor.findViewById(R.id.rx);
        edit.setText("A nickname much longer than twenty");
        assertEquals("A nickname much long", edit.getText().toString());
        assertEquals("20 / 20", ((TextView) nameEditor.findViewById(R.id.ayr)).getText().toString());
        edit.setText("Maya Lin");
        nameEditor.getRightButton().performClick();
        assertTrue(nameEditor.isFinishing());
        shadowOf(page).receiveResult(editor, shadowOf(nameEditor).getResultCode(), shadowOf(nameEditor).getResultIntent());
        assertEquals("Maya Lin", itemContent(page, R.id.a28));

        page.findViewById(R.id.a1q).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SelectAgeStageFragment ages = (SelectAgeStageFragment) page.getSupportFragmentManager().findFragmentByTag("age");
        ages.requireView().findViewById(R.id.cj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("18-24", itemContent(page, R.id.a1q));
        assertEquals("18-24", UserPrefs.getAgeStage());

        assertTrue("the server has the nickname", Screens.waitFor(() -> {
            try {
                LoginManager.reload();
            } catch (Exception e) {
                return false;
            }
            return "Maya Lin".equals(LoginManager.getUserName());
        }));
        assertTrue(Screens.waitFor(() -> "Maya Lin".equals(ProfileEditManager.getInstance().getName())));
        page.onBackPressedEx();

        UserAccountSettingActivity again = Robolectric.buildActivity(UserAccountSettingActivity.class).setup().get();
        assertEquals("Maya Lin", itemContent(again, R.id.a28));
        assertEquals("18-24", itemContent(again, R.id.a1q));
    }
}
