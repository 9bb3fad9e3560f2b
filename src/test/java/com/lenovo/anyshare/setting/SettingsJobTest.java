package com.lenovo.anyshare.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.activity.AboutActivity;
import com.lenovo.anyshare.activity.DataUseActivity;
import com.lenovo.anyshare.activity.PrivacySettingActivity;
import com.lenovo.anyshare.preference.privacy.PrivacyManager;
import com.lenovo.anyshare.preference.privacy.PrivacySettings;
import com.renvelix.main.MainActivity;

import com.talnero.core.ConfigHelper;
import com.talnero.core.utils.Utils;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;
import com.talnero.upgrade.dialog.CloudUpdateCustomDialog;

import funu.AgreementUrls;
import funu.AutoPlaySettings;
import funu.LoginManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The settings page as the person center's settings button opens it
 * ("/setting/activity/usersetting"), and the pages that its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /** The main page's "me" tab, its settings button tapped: the settings page. */
    public static UserSettingsActivity openSettings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_me");
        Screens.waitFor(() -> main.findViewById(R.id.aqx) != null);
        main.findViewById(R.id.aqx).performClick();
        return Screens.open(UserSettingsActivity.class);
    }

    private static void clickInDialog(DialogFragment dialog, String text) {
        View view = Screens.viewWithText(dialog.requireView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signOutFromTheSettingsPage() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        UserSettingsActivity settings = openSettings();
        Screens.click(settings, "Sign out");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("sign_out");
        confirm.requireView().findViewById(R.id.dialog_ok).performClick();

        assertTrue(Screens.waitFor(settings::isFinishing));
        assertFalse(LoginManager.isLogin());
    }

    /** The about page shows the user id, copies it, and expands its agreements. */
    @Test
    public void aboutPage() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        Screens.click(openSettings(), "About");
        AboutActivity about = Screens.open(AboutActivity.class);

        about.findViewById(R.id.about_user_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LoginManager.getUserId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ExpandableListView list = about.findViewById(R.id.about_list);
        Screens.waitFor(() -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertTrue(list.isGroupExpanded(0));
        View[] policy = new View[1];
        assertTrue(Screens.waitFor(() -> (policy[0] = Screens.viewWithText(list, "Privacy policy")) != null));
        policy[0] = (View) policy[0].getParent();
        int position = list.getPositionForView(policy[0]);
        list.performItemClick(policy[0], position, list.getItemIdAtPosition(position));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgreementUrls.getPrivacyPolicyUrl(),
                ((HybridConfig.ActivityConfig) page.getSerializableExtra(HybridLauncher.KEY_CONFIG)).getUrl());

    }

    /** With an upgrade offered, the about page's update row shows its dialog (CloudUpdateHandler). */
    @Test
    public void aboutPageUpdateRowShowsTheOfferedUpgrade() throws Exception {
        Field sourceField = ConfigHelper.class.getDeclaredField("source");
        sourceField.setAccessible(true);
        ConfigHelper.ConfigSource cloud = (ConfigHelper.ConfigSource) sourceField.get(null);
        long offered = Utils.getVersionCode(RuntimeEnvironment.getApplication()) + 1L;
        ConfigHelper.registerConfig(new ConfigHelper.ConfigSource() {
            @Override
            public boolean hasConfig(String key) {
                return "upgrade_version_code".equals(key) || (cloud != null && cloud.hasConfig(key));
            }

            @Override
            public Object getValue(String key) {
                return "upgrade_version_code".equals(key) ? offered : cloud == null ? null : cloud.getValue(key);
            }
        });
        try {
            Screens.click(openSettings(), "About");
            AboutActivity about = Screens.open(AboutActivity.class);
            ExpandableListView list = about.findViewById(R.id.about_list);
            View[] row = new View[1];
            assertTrue(Screens.waitFor(() -> (row[0] = Screens.viewWithText(list, "Check for updates")) != null));
            while (row[0].getParent() != list) {
                row[0] = (View) row[0].getParent();
            }
            int position = list.getPositionForView(row[0]);
            list.performItemClick(row[0], position, list.getItemIdAtPosition(position));
            assertTrue("the offer's dialog shows", Screens.waitFor(() -> {
                for (Fragment fragment : about.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CloudUpdateCustomDialog) {
                        return true;
                    }
                }
                return false;
            }));
        } finally {
            ConfigHelper.registerConfig(cloud);
        }
    }

    /** The data-use page keeps the auto-play mode picked in its dialog, where the lists read it. */
    @Test
    public void dataUseKeepsThePickedMode() throws Exception {
        Screens.launch();
        Screens.click(openSettings(), "Auto-play videos");
        DataUseActivity page = Screens.open(DataUseActivity.class);
        RecyclerView list = page.findViewById(R.id.aqj);
        Screens.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("data_use"), "On Wi-Fi only");

        assertTrue(AutoPlaySettings.getInstance().isWifiEnabled());
        assertTrue(Screens.waitFor(() -> "On Wi-Fi only".equals(((TextView) list.getChildAt(0).findViewById(R.id.setting_item_summary)).getText().toString())));
    }

    /** A privacy choice made in the privacy page's dialog is kept and shown on its row. */
    @Test
    public void privacyChoiceKept() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        Screens.click(openSettings(), "Privacy settings");
        PrivacySettingActivity page = Screens.open(PrivacySettingActivity.class);
        Screens.click(page, "Who can see my likes");
        shadowOf(Looper.getMainLooper()).idle();
        clickInDialog((DialogFragment) page.getSupportFragmentManager().getFragments().get(0), "Only me");

        assertEquals(PrivacySettings.PrivacyState.MYSELF, PrivacyManager.getInstance().getPrivacyState("like_privacy_setting"));
        Screens.assertShows(page, "Only me");
    }
}
