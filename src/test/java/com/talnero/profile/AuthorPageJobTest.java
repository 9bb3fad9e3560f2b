package com.talnero.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;
import static video.watchit.jobs.Screens.assertShows;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lenovo.anyshare.preference.privacy.PrivacyManager;
import com.lenovo.anyshare.preference.privacy.PrivacySettings.PrivacyState;
import com.talnero.core.stats.StatsReporter;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.ui.FansListActivity;
import com.talnero.follow.ui.FollowingActivity;
import com.talnero.hashtag.subscribe.SubscribeTagManageActivity;
import com.talnero.post.detail.PostDetailActivity;
import com.talnero.profile.formal.child.AuthorProfileChildFragment;
import com.talnero.profile.widget.AuthorFollowStatusView;
import com.talnero.rmi.RecommendAuthorClient;

import funu.AppsFlyerStats;
import funu.LoginManager;
import funu.SocialNavigator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import video.watchit.R;

import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The author page, as a feed card's author opens it (Maya: three videos, one post, followed by
 * Jonas and Priya, following them both), and the pages it opens: the post detail, the follower
 * and following lists, unless the author keeps a list private.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorPageJobTest {
    private AuthorDetailActivity page;

    @Before
    public void openAuthorPage() throws Exception {
        StubServer.startForApp().reseedRelations();
        page = openAuthor("u1", "Maya Torres");
    }

    private static AuthorDetailActivity openAuthor(String id, String name) throws Exception {
        Screens.launch();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount(id), "m_subs", null, "/m_subs/feed");
        AuthorDetailActivity page = open(AuthorDetailActivity.class);
        assertShows(page, name);
        return page;
    }

    /** The videos tab holds the author's three videos. */
    @Test
    public void authorPageListsTheAuthorsVideos() throws Exception {
        Fragment profile = page.getSupportFragmentManager().findFragmentById(R.id.w5);
        AuthorProfileChildFragment videos = null;
        for (Fragment child : profile.getChildFragmentManager().getFragments()) {
            videos = child instanceof AuthorProfileChildFragment ? (AuthorProfileChildFragment) child : videos;
        }
        AuthorProfileChildFragment list = videos;
        boolean three = Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getBasicItemCount() == 3);
        assertTrue("videos listed: " + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getBasicItemCount()), three);
    }

    /** A page made again (say, on a theme change) keeps the one restored profile, with the author. */
    @Test
    public void recreatedPageKeepsOneProfile() throws Exception {
        AuthorDetailActivity again = (AuthorDetailActivity) Screens.opened.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        long profiles = again.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.w5).count();
        assertEquals("profiles in the page", 1, profiles);
        assertShows(again, "Maya Torres");
    }

    /** The posts tab lists the author's post; a tap opens its detail with its comments. */
    @Test
    public void postsTabOpensThePostsDetail() throws Exception {
        click(page, "Posts");
        click(page, "New recipe tonight");
        PostDetailActivity detail = open(PostDetailActivity.class);
        assertEquals("p1", detail.getIntent().getStringExtra("post_id"));
        assertShows(detail, "New recipe tonight, guess the dish!");
        assertShows(detail, "Pad thai?");
    }

    @Test
    public void followerCountOpensTheFollowers() throws Exception {
        click(page, "2 followers");
        FansListActivity fans = open(FansListActivity.class);
        assertShows(fans, "Jonas Berg");
        assertShows(fans, "Priya Nair");
    }

    @Test
    public void followingCountOpensTheFollowedAuthors() throws Exception {
        click(page, "2 following");
        FollowingActivity following = open(FollowingActivity.class);
        assertShows(following, "Jonas Berg");
        assertShows(following, "Priya Nair");
        assertShows(following, following.getString(R.string.author_follow));
    }

    /** Signed in, the own following list's header (the user follows hashtags) opens the followed hashtags. */
    @Test
    public void followingListHeaderOpensTheFollowedTags() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        try {
            AuthorDetailActivity maya = openAuthor("u1", "Maya Torres");
            click(maya, "2 following");
            FollowingActivity following = open(FollowingActivity.class);
            click(following, following.getString(R.string.author_followed_tags));
            assertShows(open(SubscribeTagManageActivity.class), "cooking");
        } finally {
            LoginManager.logout();
        }
    }

    /** An author who follows no one: the count says so instead of opening an empty list. */
    @Test
    public void emptyFollowingListIsNotOpened() throws Exception {
        AuthorDetailActivity leo = openAuthor("u4", "Leo Okafor");
        click(leo, "0 following");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(leo.getString(R.string.a3o), ShadowToast.getTextOfLatestToast());
    }

    /** An author who keeps her following list to herself: the count says so instead of opening it. */
    @Test
    public void privateFollowingListIsNotOpened() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        try {
            PrivacyManager.getInstance().setPrivacyState("follow_privacy_setting", PrivacyState.MYSELF.getValue(), true);
            assertTrue(Screens.waitFor(() -> PrivacyState.MYSELF.getValue().equals(followPrivacy("u1"))));
        } finally {
            LoginManager.logout();
        }
        AuthorDetailActivity maya = openAuthor("u1", "Maya Torres");
        click(maya, "2 following");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(maya.getString(R.string.a3p), ShadowToast.getTextOfLatestToast());
    }

    private static String followPrivacy(String authorId) {
        try {
            return RecommendAuthorClient.getSubscriptionAccount(authorId).getExtraInfo().getJSONObject("settings").optString("follow_privacy_setting");
        } catch (Exception e) {
            return null;
        }
    }

    /** Signed in, the header's follow button follows the author at the server; a second tap unfollows. */
    @Test
    public void followButtonFollowsAndUnfollows() throws Exception {
        Screens.signIn("leo@example.com", "leo-pass");
        try {
            AuthorDetailActivity maya = openAuthor("u1", "Maya Torres");
            android.view.ViewGroup header = (android.view.ViewGroup) maya.findViewById(R.id.author_follow_container);
            AuthorFollowStatusView follow = (AuthorFollowStatusView) header.getChildAt(0);
            assertFalse(followed("u1"));
            follow.findViewById(R.id.alp).performClick();
            assertTrue("the server keeps the follow", Screens.waitFor(() -> followed("u1")));
            assertTrue(Screens.waitFor(() -> maya.getString(R.string.author_following_state).equals(((android.widget.TextView) follow.findViewById(R.id.follow_status_text)).getText().toString())));
            follow.findViewById(R.id.alp).performClick();
            assertTrue("the server drops the follow", Screens.waitFor(() -> !followed("u1")));
        } finally {
            LoginManager.logout();
        }
    }

    /** Signed in, one tap on the header's follow button reports one click_follow to AppsFlyer. */
    @Test
    public void followButtonTapReportsOneClickFollow() throws Exception {
        Screens.signIn("leo@example.com", "leo-pass");
        try {
            AuthorDetailActivity maya = openAuthor("u1", "Maya Torres");
            List<String> sent = appsFlyerClickFollows();
            Screens.tap(maya.findViewById(R.id.author_follow_container).findViewById(R.id.alp));
            assertTrue("the server keeps the follow", Screens.waitFor(() -> followed("u1")));
            long settled = System.currentTimeMillis() + 2_000;
            Screens.waitFor(() -> System.currentTimeMillis() > settled);
            assertEquals(Arrays.asList("click_follow"), sent);
        } finally {
            LoginManager.logout();
            StubServer.startForApp().reseedRelations();
        }
    }

    /** The click_follow events that reach the app's AppsFlyer backend from now on (its SDK logs no event name). */
    private static List<String> appsFlyerClickFollows() {
        List<String> sent = new CopyOnWriteArrayList<>();
        StatsReporter.getInstance().getReporters().replaceAll(backend -> !"AppsFlyer".equals(backend.getName()) ? backend
                : new AppsFlyerStats(false, true) {
                    @Override
                    public void onEventWithInfo(Context context, String event, HashMap<String, String> info) {
                        if ("click_follow".equals(event)) {
                            sent.add(event);
                        }
                        super.onEventWithInfo(context, event, info);
                    }
                });
        return sent;
    }

    private static boolean followed(String authorId) {
        try {
            return RecommendAuthorClient.getSubscriptionAccount(authorId).isFollowed();
        } catch (Exception e) {
            return false;
        }
    }
}
