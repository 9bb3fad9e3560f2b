package com.renvelix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;
import static video.watchit.jobs.Screens.assertShows;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.renvelix.main.home.subs.model.CacheModel;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.search.SearchHomeActivity;

import funu.HotWordManager;
import funu.LoginManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
 * The main screen's tabs for a signed-in user (Maya): the person center, the message center, and
 * the pages they open.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobTest {

    @Before
    public void signIn() throws Exception {
        Screens.launch();
        // The hot words start as on a cold start: an earlier test's load whose answer was still
        // queued when that test ended left the kept singleton "loading" for ever.
        HotWordManager.getInstance().clear();
        // The subs tab's cache starts empty, as on a cold start: an earlier main screen, never
        // destroyed here, kept its cache, with a feed load that the earlier sign-out cut short.
        CacheModel.model.set(null);
        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        LoginManager.reload();
    }

    @After
    public void signOut() {
        LoginManager.logout();
    }

    /** The main screen, with the tab of the given id clicked. */
    private static MainActivity tab(String tabId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag(tabId);
        Screens.waitFor(() -> tabId.equals(main.getCurrentTabId()));
        return main;
    }

    /** The person center's header opens the signed-in user's own author page. */
    @Test
    public void personCenterHeaderOpensTheUsersAuthorPage() throws Exception {
        MainActivity main = tab("m_me");
        click(main, "Maya Torres");
        AuthorDetailActivity page = open(AuthorDetailActivity.class);
        assertEquals("u1", page.getIntent().getStringExtra("subscription_id"));
        assertShows(page, "Maya Torres");
    }

    /** Signed out, the same header asks for a sign-in instead. */
    @Test
    public void personCenterHeaderSignedOutAsksForSignIn() throws Exception {
        LoginManager.logout();
        MainActivity main = tab("m_me");
        assertTrue("the title stands whole in the header", Screens.viewWithText(main.getWindow().getDecorView(), "Sign in").getTop() > 0);
        click(main, "Sign in");
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.talnero.login.ui.activity.ChooseLoginActivity", login.getComponent().getClassName());
    }

    /** A new launch of the main screen that names a tab by its route selects that tab. */
    @Test
    public void newLaunchNamingATabRouteSelectsIt() throws Exception {
        MainActivity main = tab("m_home");
        Intent again = new Intent(main, MainActivity.class).putExtra("main_tab_name", "navi_me");
        main.onNewIntent(again);
        assertTrue(Screens.waitFor(() -> "m_me".equals(main.getCurrentTabId())));
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("main_tab_name", "navi_unknown"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an unknown tab leaves the shown one", "m_me", main.getCurrentTabId());
    }

    /** The message tab lists what others did to the user's videos and posts. */
    @Test
    public void messageTabListsTheUsersMessages() throws Exception {
        MainActivity main = tab("m_notification");
        assertShows(main, "Pad thai?");
    }

    /** A tap on the avatar of a comment on her video opens the commenter's author page. */
    @Test
    public void messageTabCommentAvatarOpensTheCommentersPage() throws Exception {
        MainActivity main = tab("m_notification");
        View[] row = new View[1];
        assertTrue(Screens.waitFor(() -> (row[0] = Screens.viewWithText(main.getWindow().getDecorView(), "So quick, love it")) != null));
        while (row[0].findViewById(R.id.adv) == null) {
            row[0] = (View) row[0].getParent();
        }
        Screens.tap(row[0].findViewById(R.id.adv));
        assertEquals("u3", open(AuthorDetailActivity.class).getIntent().getStringExtra("subscription_id"));
    }

    /** The subs tab shows the accounts the user follows and the newest video of what she follows. */
    @Test
    public void subsTabShowsFollowedAccountsAndTheirFeed() throws Exception {
        MainActivity main = tab("m_subs");
        assertShows(main, "Jonas Berg");
        assertShows(main, "Fingerpicking for beginners");
        // Its card shows the day it was published (the stand-in's time) and its length.
        assertShows(main, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(1765054000000L)));
        assertShows(main, "00:58");
        // The card's comment button opens the video's page with its comments shown.
        Screens.waitFor(() -> main.findViewById(R.id.l5) != null);
        main.findViewById(R.id.l5).performClick();
        DetailFeedListActivity page = open(DetailFeedListActivity.class);
        assertTrue("the comment panel shows", Screens.waitFor(() -> page.findViewById(R.id.l0) != null
                && page.findViewById(R.id.l0).isShown()));
    }

    /** The subs tab's search bar opens the search page, which ranks the top videos. */
    @Test
    public void subsSearchBarOpensSearchWithTopVideos() throws Exception {
        MainActivity main = tab("m_subs");
        click(main, "noodle");
        SearchHomeActivity search = open(SearchHomeActivity.class);
        assertShows(search, "Top videos");
        assertShows(search, "Three chords, one song");
    }
}
