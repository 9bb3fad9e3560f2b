package com.talnero.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.click;
import static video.watchit.jobs.Screens.open;
import static video.watchit.jobs.Screens.viewWithText;
import static video.watchit.jobs.Screens.waitFor;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.post.detail.PostDetailActivity;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.PostRmi;
import com.torlabex.comment.CommentFacade;

import funu.Comment2;
import funu.LoginManager;
import funu.SocialNavigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The comment list's rules on a post's page, signed in as Maya: a reply, a like, the emoji panel,
 * an empty comment, the next page. What a test writes on the server it takes back.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentRulesTest {
    private final List<String> written = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
    }

    @After
    public void cleanUp() throws Exception {
        for (String id : written) {
            CommentFacade.refreshComments(id);
        }
        LoginManager.logout();
    }

    private static PostDetailActivity openPost(String authorId, String text) throws Exception {
        return openPost(authorId, text, false);
    }

    /** The post opened from its author's posts tab, with the server out of reach from the tap on if asked. */
    private static PostDetailActivity openPost(String authorId, String text, boolean unreachable) throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new SocialNavigator().showAccountAction(from, new SZSubscriptionAccount(authorId), "m_subs", null, "/m_subs/feed");
        AuthorDetailActivity author = open(AuthorDetailActivity.class);
        click(author, "Posts");
        assertShows(author, text);
        if (unreachable) {
            Screens.unreachable();
        }
        click(author, text);
        return open(PostDetailActivity.class);
    }

    /** The comment row that shows the text. */
    private static View row(FragmentActivity page, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = viewWithText(page.getWindow().getDecorView(), text)) != null);
        assertNotNull("the page shows " + text, found[0]);
        View view = found[0];
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Comment2 onServer(String postId, String parentId, String text) throws Exception {
        for (Comment2 comment : CommentFacade.loadComments(postId, parentId, null, 20, null).comments) {
            if (text.equals(comment.content)) {
                return comment;
            }
        }
        return null;
    }

    /** Types the text and taps send, past the input's half-second guard against double taps. */
    private static void send(PostDetailActivity detail, String text) throws InterruptedException {
        Thread.sleep(600);
        ((EditText) detail.findViewById(R.id.aq2)).setText(text);
        detail.findViewById(R.id.aq1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A blank comment is not sent; a reply to Hana's commenter (Jonas) shows on the page and the
     * server keeps it under his comment, where the post opened again lists it.
     */
    @Test
    public void replyShowsAndBlankIsNotSent() throws Exception {
        PostDetailActivity detail = openPost("u5", "The cat has claimed my chair");
        row(detail, "The chair is the cat's now").findViewById(R.id.kt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = (EditText) detail.findViewById(R.id.aq2);
        assertNotNull("the reply input opens", input);
        send(detail, "   ");
        send(detail, "It always was");
        // A sent reply closes the input once the server keeps it, which may be within send's idle.
        assertEquals("the input is cleared", "", input.getText().toString());
        assertShows(detail, "It always was");

        assertTrue(waitFor(() -> {
            try {
                return onServer("p4", "c10", "It always was") != null;
            } catch (Exception e) {
                return false;
            }
        }));
        List<Comment2> replies = CommentFacade.loadComments("p4", "c10", null, 20, null).comments;
        written.add(replies.get(0).id);
        assertEquals("only the written reply was sent", 1, replies.size());
        // The post opened again lists the reply under its comment.
        assertShows(openPost("u5", "The cat has claimed my chair"), "It always was");
    }

    /** The like button of a comment likes it on the server. */
    @Test
    public void likedCommentReachesServer() throws Exception {
        PostDetailActivity detail = openPost("u5", "The cat has claimed my chair");
        row(detail, "The chair is the cat's now").findViewById(R.id.kp).performClick();
        try {
            assertTrue(waitFor(() -> {
                try {
                    return onServer("p4", null, "The chair is the cat's now").liked;
                } catch (Exception e) {
                    return false;
                }
            }));
        } finally {
            CommentFacade.deleteComment("c10", "u1");
        }
    }

    /** The post's own like button likes the post on the server, sent as a post's like. */
    @Test
    public void likedPostReachesServer() throws Exception {
        StubServer.startForApp().reseedRelations();
        PostDetailActivity detail = openPost("u5", "The cat has claimed my chair");
        try {
            detail.findViewById(R.id.ak7).findViewById(R.id.a7a).performClick();
            assertTrue("the server keeps the post's like", waitFor(() -> {
                try {
                    return PostRmi.getPostInfo("p4").getPostDetail().isLiked();
                } catch (Exception e) {
                    return false;
                }
            }));
        } finally {
            StubServer.startForApp().reseedRelations();
        }
    }

    /** Comments that could not load show their error; its tap, with the server back, loads them. */
    @Test
    public void failedListRetries() throws Exception {
        PostDetailActivity detail;
        try {
            detail = openPost("u5", "The cat has claimed my chair", true);
            assertShows(detail, detail.getString(R.string.g0));
        } finally {
            StubServer.trustInThisJvm();
        }
        click(detail, detail.getString(R.string.g0));
        assertShows(detail, "The chair is the cat's now");
    }

    /** The page's emoji button opens the input with the emoji panel; a tapped emoji is inserted. */
    @Test
    public void emojiIsInserted() throws Exception {
        PostDetailActivity detail = openPost("u5", "The cat has claimed my chair");
        detail.findViewById(R.id.k_).performClick();
        ViewGroup[] pager = new ViewGroup[1];
        assertTrue("the emoji panel shows", waitFor(() -> (pager[0] = (ViewGroup) detail.findViewById(R.id.q7)) != null
                && pager[0].isShown() && pager[0].getChildCount() > 0));
        TextView emoji = firstText(pager[0]);
        assertNotNull("the panel holds emoji", emoji);
        emoji.performClick();
        assertEquals(emoji.getText().toString(), ((EditText) detail.findViewById(R.id.aq2)).getText().toString());
    }

    private static boolean showsExactly(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsExactly(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Eleven comments on Jonas's post: the page shows ten, a scroll to the end loads the oldest. */
    @Test
    public void nextPageLoadsOnScroll() throws Exception {
        for (int i = 1; i <= 11; i++) {
            written.add(CommentFacade.postComment("Note " + i, "posts", "p2", null, "text", null, null).id());
        }
        PostDetailActivity detail = openPost("u2", "Trail was muddy but worth it");
        assertShows(detail, "Note 11");
        RecyclerView list = (RecyclerView) row(detail, "Note 11").getParent();
        assertTrue(waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return showsExactly(list, "Note 1");
        }));
    }
}
