package video.watchit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.talnero.entity.item.SZItem;
import com.talnero.hashtag.landing.HashTagLandingActivity;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.VideoRmi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;

/**
 * The actions on the playing video of the detail page (opened as {@link VideoDetailJobTest} opens
 * it, from a Home card's tap): follow its author, open the author and a tag.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActionsTest {

    /** Signed in as an author who follows no one, the page's follow button follows the video's author on the server. */
    @Test
    public void theFollowButtonFollowsTheAuthorOnTheServer() throws Exception {
        Screens.signIn("leo@example.com", "leo-pass");
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertNotEquals("u4", tapped[0].getSubscriptionAccount().getId());
        assertFalse(followed(tapped[0]));
        // The author row is in the info list, laid out once the item's details load.
        assertTrue("the page shows its author row", Screens.waitFor(() -> page.findViewById(R.id.follow_btn) != null));
        page.findViewById(R.id.follow_btn).performClick();
        assertTrue("the server keeps the follow", Screens.waitFor(() -> followed(tapped[0])));
    }

    /** The author's avatar opens the author's page; a tag under the video opens the tag's page. */
    @Test
    public void theAuthorAndATagOpenTheirPages() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue("the page shows its author row", Screens.waitFor(() -> page.findViewById(R.id.detail_author_avatar) != null));
        page.findViewById(R.id.detail_author_avatar).performClick();
        AuthorDetailActivity author = Screens.open(AuthorDetailActivity.class);
        assertEquals(tapped[0].getSubscriptionAccount().getId(), author.getIntent().getStringExtra("subscription_id"));

        Screens.click(page, "#" + tapped[0].getKeywords().get(0).name);
        HashTagLandingActivity tag = Screens.open(HashTagLandingActivity.class);
        assertEquals(tapped[0].getKeywords().get(0).id, tag.getIntent().getStringExtra("tag_id"));
    }

    private static boolean followed(SZItem item) {
        try {
            return VideoRmi.getVideoItem(item.getId(), null, null, null).getSubscriptionAccount().isFollowed();
        } catch (Exception e) {
            return false;
        }
    }
}
