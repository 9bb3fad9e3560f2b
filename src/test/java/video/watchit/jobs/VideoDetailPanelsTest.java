package video.watchit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.talnero.entity.item.SZItem;
import com.talnero.hashtag.landing.HashTagLandingActivity;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.minivideo.v2.ui.DetailFragment;
import com.torlabex.comment.CommentFacade;
import com.torlabex.comment.ui.CommentInputView;

import funu.Comment2;
import funu.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;
import video.watchit.stubserver.StubServer;

/**
 * Panels over the playing video on the detail page (opened as {@link VideoDetailJobTest} opens
 * it): the comment input's emoji panel, the share panel of the video's menu, the full screen's
 * more menu and comment bar, and the video's tags.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailPanelsTest {

    /** The comment panel's emoji button opens the input with its emoji panel: a tapped emoji goes into the input, the delete key takes it out. */
    @Test
    public void theEmojiPanelPutsAnEmojiIntoTheInput() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.axb) != null));
        page.findViewById(R.id.axb).performClick();
        assertTrue("the comment panel shows", Screens.waitFor(() -> page.findViewById(R.id.k_) != null
                && page.findViewById(R.id.k_).isShown()));
        if (CommentFacade.loadComments(tapped[0].getId(), null, null, 20, null).comments.isEmpty()) {
            // A video with no comments opens the input by itself; a tap on the bar beside the input closes it.
            assertTrue(Screens.waitFor(() -> page.findViewById(R.id.aq2) != null));
            View bar = page.findViewById(R.id.aq2);
            while (!(bar instanceof CommentInputView)) {
                bar = (View) bar.getParent();
            }
            bar.performClick();
        }
        page.findViewById(R.id.k_).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the emoji panel shows", View.VISIBLE, page.findViewById(R.id.q6).getVisibility());
        ViewGroup firstPage = (ViewGroup) ((ViewPager) page.findViewById(R.id.q7)).getChildAt(0);
        ViewGroup firstRow = (ViewGroup) firstPage.getChildAt(0);
        TextView cell = (TextView) firstRow.getChildAt(0);
        cell.performClick();
        EditText input = (EditText) page.findViewById(R.id.aq2);
        assertEquals(cell.getText().toString(), input.getText().toString());
        ViewGroup lastRow = (ViewGroup) firstPage.getChildAt(firstPage.getChildCount() - 1);
        lastRow.getChildAt(lastRow.getChildCount() - 1).performClick();
        assertEquals("", input.getText().toString());
    }

    /** The page rebuilt by the system (as after its process was stopped) while the video's menu shows comes back. */
    @Test
    public void thePageRebuiltWhileItsMenuShowsComesBack() throws Exception {
        Screens.launch();
        DetailFeedListActivity page = openMenu(new SZItem[1]);
        Screens.opened.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the page is back", Screens.opened.get() instanceof DetailFeedListActivity
                && Screens.opened.get() != page && !Screens.opened.get().isFinishing());
    }

    /** The more button's menu holds the share panel: its More entry offers the video's link to the apps that share. */
    @Test
    public void theSharePanelOffersTheVideoLink() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = openMenu(tapped);
        DialogFragment menu = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("menu_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        View more = Screens.viewWithText(menu.getDialog().getWindow().getDecorView(), "More");
        while (!more.isClickable()) {
            more = (View) more.getParent();
        }
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(tapped[0].getShareUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** In full screen, the more button's menu sends a "not interested" in the video to the server. */
    @Test
    public void inFullScreenTheMoreMenuSendsNotInterested() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = openInFullScreen(tapped);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.a58) != null));
        page.findViewById(R.id.a58).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the menu shows", menu.isShowing());
        View notInterested = Screens.viewWithText(menu.getContentView(), "Not interested");
        notInterested.performClick();
        StubServer server = StubServer.startForApp();
        assertTrue("the server hears it", Screens.waitFor(() -> {
            try {
                return server.reports("v2_content_dislike").stream().anyMatch(report -> report.toString().contains(tapped[0].getId()));
            } catch (java.io.IOException e) {
                return false;
            }
        }));
    }

    /** Signed in, in full screen, the comment bar's send sends the comment, which the server keeps for the video. */
    @Test
    public void inFullScreenTheCommentBarSendsTheComment() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = openInFullScreen(tapped);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.a5h) != null));
        page.findViewById(R.id.a5h).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.aq2)).setText("Better in full screen");
        page.findViewById(R.id.aq1).performClick();
        Comment2[] kept = new Comment2[1];
        try {
            assertTrue("the server keeps the comment", Screens.waitFor(() -> {
                try {
                    for (Comment2 comment : CommentFacade.loadComments(tapped[0].getId(), null, null, 20, null).comments) {
                        if ("Better in full screen".equals(comment.content)) {
                            kept[0] = comment;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
                return kept[0] != null;
            }));
        } finally {
            if (kept[0] != null) {
                CommentFacade.refreshComments(kept[0].id);
            }
            LoginManager.logout();
        }
    }

    /** The first home card's page, switched to full screen by its player's button. */
    private static DetailFeedListActivity openInFullScreen(SZItem[] tapped) throws Exception {
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        detail.mVerticalViewPager.getChildAt(0).findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** A tap on one of the video's tags opens that tag's hashtag page. */
    @Test
    public void aTappedTagOpensItsHashtagPage() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue("the tags show", Screens.waitFor(() -> page.findViewById(R.id.oh) != null
                && ((ViewGroup) page.findViewById(R.id.oh)).getChildCount() > 0));
        ((ViewGroup) page.findViewById(R.id.oh)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(HashTagLandingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(tapped[0].getKeywords().get(0).id, opened.getStringExtra("tag_id"));
    }

    /** The first Home card's page, opened by a tap, with its video's menu shown by the more button. */
    private static DetailFeedListActivity openMenu(SZItem[] tapped) throws Exception {
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.adm) != null));
        page.findViewById(R.id.adm).performClick();
        assertTrue("the video's menu shows", Screens.waitFor(() ->
                page.getSupportFragmentManager().findFragmentByTag("menu_dialog") != null));
        return page;
    }
}
