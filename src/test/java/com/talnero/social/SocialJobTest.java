package com.talnero.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.open;
import static video.watchit.jobs.Screens.assertShows;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.entity.item.Tag;
import com.talnero.hashtag.landing.HashTagLandingActivity;
import com.talnero.hashtag.subscribe.HashTagSubscribeActivity;
import com.talnero.like.ui.LikeListActivity;
import com.talnero.video.stagger.viewholder.StaggeredVideoCardHolder;

import funu.LoginManager;
import funu.SocialNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/** The social pages that feed cards and the person center open: likes, a hashtag, subscribed tags. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobTest {
    private FragmentActivity from;

    @Before
    public void launch() throws Exception {
        Screens.launch();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A card's like count opens the list of who liked the video (Jonas and Priya). */
    @Test
    public void likeCountOpensWhoLikedTheVideo() throws Exception {
        new SocialNavigator().showLinkWithCode(from, "", "v1", 2);
        LikeListActivity likes = open(LikeListActivity.class);
        assertShows(likes, "2 " + likes.getString(R.string.acq));
        assertShows(likes, "Jonas Berg");
        assertShows(likes, "Priya Nair");
        assertTrue(Screens.texts(likes).stream().noneMatch(t -> t.contains("Leo Okafor")));
    }

    /** A hashtag opens its page with its videos; a video card's more menu sends "not interested" and drops the card. */
    @Test
    public void hashtagOpensItsVideos() throws Exception {
        Tag tag = new Tag();
        tag.id = "t1";
        tag.type = "keyword";
        tag.name = "cooking";
        new SocialNavigator().showTagAction(from, tag, "/m_subs/feed", null, null);
        HashTagLandingActivity landing = open(HashTagLandingActivity.class);
        assertShows(landing, "cooking");
        assertShows(landing, "Crispy tacos at home");

        // A card's more menu: "Not interested" tells the server and takes the card off the list.
        View title = Screens.viewWithText(landing.getWindow().getDecorView(), "Crispy tacos at home");
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        StaggeredVideoCardHolder card = (StaggeredVideoCardHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row);
        String videoId = card.getBasicData().getId();
        card.getMoreAnchorView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the menu shows", menu.isShowing());
        Screens.viewWithText(menu.getContentView(), "Not interested").performClick();
        StubServer server = StubServer.startForApp();
        assertTrue("the server hears it", Screens.waitFor(() -> {
            try {
                return server.reports("v2_content_dislike").stream().anyMatch(report -> report.toString().contains(videoId));
            } catch (IOException e) {
                return false;
            }
        }));
        assertTrue(Screens.waitFor(() -> !Screens.texts(landing).contains("Crispy tacos at home")));
    }

    /** A super hashtag that the server gives no share link shows no share button. */
    @Test
    public void superTagWithoutShareLinkHasNoShareButton() throws Exception {
        Tag tag = new Tag();
        tag.id = "t5";
        tag.type = "keyword";
        tag.subType = "supertag";
        new SocialNavigator().showTagAction(from, tag, "/m_subs/feed", null, null);
        HashTagLandingActivity landing = open(HashTagLandingActivity.class);
        assertShows(landing, "Featured");
        assertFalse(landing.findViewById(R.id.h7).isShown());
    }

    /** The person center's tag entry lists the hashtags that the user subscribes to. */
    @Test
    public void subscribedTagsAreListed() throws Exception {
        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        try {
            new SocialNavigator().openHashTagSubscribe(from, "/me/tag/subscribe", null);
            HashTagSubscribeActivity tags = open(HashTagSubscribeActivity.class);
            assertShows(tags, "cooking");
            assertShows(tags, "music");
        } finally {
            LoginManager.logout();
        }
    }
}
