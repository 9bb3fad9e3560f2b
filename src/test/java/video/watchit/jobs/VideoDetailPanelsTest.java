package video.watchit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.torlabex.comment.CommentFacade;
import com.torlabex.comment.ui.CommentInputView;

import funu.Comment2;
import funu.LoginManager;
import funu.SettingsHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;

/**
 * The panels of the playing video on the detail page (opened as {@link VideoDetailJobTest} opens
 * it): the download button, the quick comment under the video, the comment input's emoji panel and
 * the share panel of the video's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailPanelsTest {

    /** The action row's download button hands the video to the app's download engine, which completes it. */
    @Test
    public void theDownloadButtonDownloadsThePlayingVideo() throws Exception {
        Screens.launch();
        // The user allows the app to save videos when the system asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue("the page shows its action row", Screens.waitFor(() -> page.findViewById(R.id.pa) != null));
        page.findViewById(R.id.pa).performClick();
        DownloadRecord[] done = new DownloadRecord[1];
        try {
            assertTrue("the download completes", Screens.waitFor(() ->
                    (done[0] = SettingsHolder.getInstance().getCompletedRecord(tapped[0].getId())) != null));
        } finally {
            if (done[0] != null) {
                SettingsHolder.getInstance().deleteRecord(done[0]);
            }
        }
    }

    /** Signed in, a quick comment's emoji under the video sends it, three times over, as a comment that the server keeps. */
    @Test
    public void aQuickCommentUnderTheVideoReachesTheServer() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue("the page shows its quick comments", Screens.waitFor(() -> page.findViewById(R.id.kj) != null));
        TextView emoji = (TextView) page.findViewById(R.id.kj);
        String text = emoji.getText().toString();
        emoji.performClick();
        Comment2[] kept = new Comment2[1];
        try {
            assertTrue("the server keeps the comment", Screens.waitFor(() -> (kept[0] = VideoDetailActionsTest.onServer(tapped[0], text + text + text)) != null));
        } finally {
            if (kept[0] != null) {
                CommentFacade.refreshComments(kept[0].id);
            }
            LoginManager.logout();
        }
    }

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

    /** The more button's menu holds the share panel: its More entry offers the video's link to the apps that share. */
    @Test
    public void theSharePanelOffersTheVideoLink() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.adm) != null));
        page.findViewById(R.id.adm).performClick();
        assertTrue("the video's menu shows", Screens.waitFor(() ->
                page.getSupportFragmentManager().findFragmentByTag("menu_dialog") != null));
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
}
