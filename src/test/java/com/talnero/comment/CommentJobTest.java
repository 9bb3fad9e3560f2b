package com.talnero.comment;

import static org.junit.Assert.assertNotNull;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.post.detail.PostDetailActivity;
import com.talnero.profile.AuthorDetailActivity;

import funu.LoginManager;
import funu.SocialNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * Comments as a signed-in user (Maya) writes them on a post's page (Priya's post p3, which has
 * none yet).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {

    @Before
    public void signIn() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
    }

    @After
    public void signOut() {
        LoginManager.logout();
    }

    private static PostDetailActivity openPost() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount("u3"), "m_subs", null, "/m_subs/feed");
        AuthorDetailActivity author = open(AuthorDetailActivity.class);
        click(author, "Posts");
        click(author, "Which song should I cover next?");
        return open(PostDetailActivity.class);
    }

    /** A comment written in the input and sent shows under the post, and a new page loads it. */
    @Test
    public void postedCommentShowsAndTheServerKeepsIt() throws Exception {
        PostDetailActivity detail = openPost();
        assertShows(detail, detail.getString(R.string.fy));
        click(detail, detail.getString(R.string.abp));
        EditText input = (EditText) detail.findViewById(R.id.aq2);
        assertNotNull("the comment input opens", input);
        input.setText("Play the blues one");
        detail.findViewById(R.id.aq1).performClick();
        assertShows(detail, "Play the blues one");

        PostDetailActivity again = openPost();
        assertShows(again, "Play the blues one");
    }
}
