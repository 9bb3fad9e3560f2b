package com.renvelix.main.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.renvelix.main.MainActivity;
import com.renvelix.main.MainSubsFragment;
import com.renvelix.main.home.subs.model.AccountCard;
import com.renvelix.main.home.subs.model.Style;
import com.renvelix.main.home.subs.viewholder.SubscriptionBatchFollowBHolder;
import com.talnero.core.lang.CountFormatter;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.rmi.RecommendAuthorClient;

import java.util.ArrayList;
import java.util.List;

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

/**
 * The Following tab for a signed-in user who follows accounts (Maya): its indicator, its page's
 * containers and a recommended account's card.
 */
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

    /** The tab page's video container lies in the page's current view, also once that view is made again. */
    @Test
    public void videoContainerLiesInTheTabPagesCurrentView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        TabHost host = main.findViewById(R.id.au9);
        Screens.tap(host.getTabWidget().findViewWithTag("m_subs"));
        FragmentManager pages = main.getSupportFragmentManager().findFragmentByTag("main:home:fragment").getChildFragmentManager();
        Fragment[] page = new Fragment[1];
        assertTrue("the tab's page shows", Screens.waitFor(() -> (page[0] = pages.findFragmentByTag("m_subs")) != null && page[0].isVisible()));
        MainSubsFragment subs = (MainSubsFragment) page[0];
        assertTrue(lies(subs.getVideoViewContainer(), subs.requireView()));

        // The page's view is made again, as when the page is detached and attached.
        pages.beginTransaction().detach(subs).commitNow();
        pages.beginTransaction().attach(subs).commitNow();
        assertTrue("the container lies in the new view", lies(subs.getVideoViewContainer(), subs.requireView()));
    }

    private static boolean lies(View view, View root) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == root) {
                return true;
            }
        }
        return false;
    }

    /** A recommended account's card (the B layout) tells its followers and the number of its videos. */
    @Test
    public void recommendedAccountCardShowsItsVideoCount() throws Exception {
        List<SZSubscriptionAccount> recommended = new ArrayList<>();
        RecommendAuthorClient.fetchFollowingRecommend(recommended, null, 0);
        SZSubscriptionAccount account = recommended.get(0);
        assertNotEquals("the account has videos, not plays", account.getPlayCount(), account.getVideoCount());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubscriptionBatchFollowBHolder card = new SubscriptionBatchFollowBHolder(new FrameLayout(activity), Glide.with(activity));
        card.onBindViewHolder(new AccountCard(account, Style.B, false));
        try {
            assertEquals(activity.getString(R.string.afq, CountFormatter.formatCount(activity, account.getFollowCount()),
                    CountFormatter.formatCount(activity, account.getVideoCount())), card.getAuthor_data().getText().toString());
        } finally {
            card.onUnbindViewHolder();
        }
    }
}
