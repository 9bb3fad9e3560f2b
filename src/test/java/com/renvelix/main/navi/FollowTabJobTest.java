package com.renvelix.main.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.renvelix.main.MainActivity;

import funu.LoginManager;
import funu.TipPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;
import video.watchit.jobs.Screens;

/** The Following tab's indicator for a signed-in user who follows accounts (Maya). */
@RunWith(RobolectricTestRunner.class)
public class FollowTabJobTest {

    @Before
    public void signIn() throws Exception {
        Screens.launch();
        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        // As on a first start: the tab was never shown, so its cooldown is over.
        TipPrefs.setSubsTabLastShowTime(0L);
    }

    @After
    public void signOut() {
        LoginManager.logout();
    }

    /** The indicator flips to the followed accounts' avatars; selected, it shows its title again. */
    @Test
    public void followingIndicatorShowsFollowedAvatars() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        TabHost host = main.findViewById(R.id.au9);
        FollowTabView tab = host.getTabWidget().findViewWithTag("m_subs");
        assertNotNull("the Following tab's indicator is the flipping view", tab);
        View avatars = tab.findCachedView(R.id.a0c);
        assertTrue("the avatars show", Screens.waitFor(() -> avatars.getVisibility() == View.VISIBLE
                && ((ViewGroup) tab.findCachedView(R.id.a0d)).getChildCount() > 0));
        assertEquals(View.INVISIBLE, tab.findCachedView(R.id.awr).getVisibility());

        // Selected as the tab host selects it (the tab's page is not opened: its feed load would
        // leave its last-read time to the tests after this one).
        tab.setSelected(true);
        assertEquals("selected, the tab shows its title again", View.INVISIBLE, avatars.getVisibility());
        assertEquals(View.VISIBLE, tab.findCachedView(R.id.awr).getVisibility());
        assertEquals("Following", ((TextView) tab.findCachedView(R.id.awr)).getText().toString());
        assertTrue(tab.isSelected());
    }
}
