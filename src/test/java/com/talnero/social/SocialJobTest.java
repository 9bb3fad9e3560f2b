package com.talnero.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.open;
import static video.watchit.jobs.Screens.assertShows;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.core.lang.AppContext;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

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

    /** A hashtag opens its page with its videos; a video card's more menu sends "not interested" or a report and drops the card. */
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
        String videoId = chooseInCardMenu(landing, "Crispy tacos at home", "Not interested");
        assertTrue("the server hears it", Screens.waitFor(() -> heard("v2_content_dislike", videoId)));
        assertTrue(Screens.waitFor(() -> !Screens.texts(landing).contains("Crispy tacos at home")));

        // Its "Report": a reason picked in the report dialog reaches the server and the card goes too.
        String reportedId = chooseInCardMenu(landing, "Mango sticky rice", landing.getString(R.string.jt));
        String reason = landing.getResources().getStringArray(R.array.report_reasons)[2];
        rowOf(Screens.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), reason)).performClick();
        assertTrue("the server hears the reason", Screens.waitFor(() -> heard("v2_content_report", reportedId, "spam_or_misleading")));
        assertTrue(Screens.waitFor(() -> !Screens.texts(landing).contains("Mango sticky rice")));
    }

    private static String chooseInCardMenu(HashTagLandingActivity landing, String title, String choice) {
        View row = rowOf(Screens.viewWithText(landing.getWindow().getDecorView(), title));
        StaggeredVideoCardHolder card = (StaggeredVideoCardHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row);
        String videoId = card.getBasicData().getId();
        card.getMoreAnchorView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the menu shows", menu.isShowing());
        Screens.viewWithText(menu.getContentView(), choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return videoId;
    }

    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean heard(String method, String... texts) {
        try {
            return StubServer.startForApp().reports(method).stream()
                    .anyMatch(report -> Arrays.stream(texts).allMatch(report.toString()::contains));
        } catch (IOException e) {
            return false;
        }
    }

    /** A hashtag's page keeps the tag it was handed through a turn of the screen, and lets it go once closed. */
    @Test
    public void hashtagPageKeepsItsTagThroughARotationAndDropsItWhenClosed() throws Exception {
        Tag tag = new Tag();
        tag.id = "t1";
        tag.type = "keyword";
        tag.name = "cooking";
        new SocialNavigator().showTagAction(from, tag, "/m_subs/feed", null, null);
        HashTagLandingActivity landing = open(HashTagLandingActivity.class);
        assertShows(landing, "cooking");

        // The screen turns: the page is made again and still has its tag.
        Configuration land = new Configuration(landing.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        land.screenWidthDp = land.screenHeightDp;
        land.screenHeightDp = landing.getResources().getConfiguration().screenWidthDp;
        Screens.opened.configurationChange(land);
        HashTagLandingActivity turned = (HashTagLandingActivity) Screens.opened.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame("the page is made again", landing, turned);
        assertFalse("the turned page stays open", turned.isFinishing());
        assertShows(turned, "cooking");

        // Back closes the page, and the tag handed to it is let go.
        turned.onBackPressed();
        assertTrue(turned.isFinishing());
        Screens.opened.pause().stop().destroy();
        assertNull("the closed page holds no tag", AppContext.get(Tag.class.getName()));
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
