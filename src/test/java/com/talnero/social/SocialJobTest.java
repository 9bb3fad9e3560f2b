package com.talnero.social;

import static org.junit.Assert.assertTrue;
import static video.watchit.jobs.Screens.open;
import static video.watchit.jobs.Screens.assertShows;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.Tag;
import com.talnero.hashtag.landing.HashTagLandingActivity;
import com.talnero.hashtag.subscribe.HashTagSubscribeActivity;
import com.talnero.like.ui.LikeListActivity;

import funu.LoginManager;
import funu.SocialNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;
import video.watchit.jobs.Screens;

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

    /** A hashtag opens its page with its videos. */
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
