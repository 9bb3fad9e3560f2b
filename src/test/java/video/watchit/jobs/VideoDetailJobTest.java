package video.watchit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.renvelix.main.MainActivity;
import com.renvelix.main.home.HomeFeedJobTest;
import com.renvelix.main.home.stagger.fragment.HomeNestedStaggerFragment;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.minivideo.v2.data.CommentUiState;
import com.talnero.minivideo.v2.ui.DetailFragment;
import com.talnero.minivideo.v2.ui.VideoInfoFragment;
import com.talnero.rmi.VideoRmi;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import video.watchit.R;

/**
 * A home card's tap opens the video detail page (the route's DetailFeedListActivity with the v2
 * DetailFragment): the video plays in its page, its title shows, the related videos below come
 * from the stand-in server, and the next video plays when this one ends; a like there reaches the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailJobTest {

    @Test
    public void cardTapOpensThePlayingDetailPageWithItsRelatedVideos() throws Exception {
        Screens.launch();
        SZItem[] tappedOut = new SZItem[1];
        DetailFeedListActivity page = openFirstHomeCard(tappedOut);
        SZItem tapped = tappedOut[0];
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        Screens.assertShows(page, tapped.getTitle());

        VideoInfoFragment info = infoOf(detail);
        assertTrue("the related videos come from the server", Screens.waitFor(() -> related(info).size() > 0));
        assertTrue(related(info).stream().noneMatch(id -> id.equals(tapped.getId())));

        String next = related(info).get(0);
        detail.getVideoPlayPresenter().getPlayer().seekTo(59_500);
        assertTrue("the next video plays when this one ends", Screens.waitFor(() ->
                next.equals(detail.getVideoPlayPresenter().getItem() == null ? null : detail.getVideoPlayPresenter().getItem().getId())
                        && detail.getVideoPlayPresenter().getPlayer().getPlaybackState() == 40));
    }

    /** Signed in, a like on the playing video's like button reaches the server. */
    @Test
    public void aLikeOnThePageReachesTheServer() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = openFirstHomeCard(tapped);
        long before = VideoRmi.getVideoItem(tapped[0].getId(), null, null, null).getLikeCount();
        View like = page.findViewById(R.id.a7a);
        assertNotNull(like);
        like.performClick();
        assertTrue("the server counts the like", Screens.waitFor(() -> {
            try {
                return VideoRmi.getVideoItem(tapped[0].getId(), null, null, null).getLikeCount() == before + 1;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    /** From the Home tab, the first video card's tap: the detail page that plays it. */
    private static DetailFeedListActivity openFirstHomeCard(SZItem[] tappedOut) throws Exception {
        // Robolectric's MediaPlayer plays what it is told of: every clip a minute long, prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MainActivity main = HomeFeedJobTest.homeTab();
        assertTrue(Screens.waitFor(() -> HomeFeedJobTest.shownChannel(main) != null
                && HomeFeedJobTest.contentCards(HomeFeedJobTest.shownChannel(main)) > 0));
        HomeNestedStaggerFragment channel = HomeFeedJobTest.shownChannel(main);
        SZItem tapped = ((SZContentCard) channel.getAdapter().getData().stream()
                .filter(card -> card instanceof SZContentCard).findFirst().get()).getMediaItem();
        Screens.click(main, tapped.getTitle());

        DetailFeedListActivity page = Screens.open(DetailFeedListActivity.class);
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue("the tapped video plays", Screens.waitFor(() -> detail.getVideoPlayPresenter().getPlayer() != null
                && detail.getVideoPlayPresenter().getPlayer().getPlaybackState() == 40));
        assertEquals(tapped.getId(), detail.getVideoPlayPresenter().getItem().getId());
        tappedOut[0] = tapped;
        return page;
    }

    private static VideoInfoFragment infoOf(DetailFragment detail) {
        for (Fragment child : detail.getChildFragmentManager().getFragments()) {
            if (child instanceof VideoInfoFragment) {
                return (VideoInfoFragment) child;
            }
        }
        throw new AssertionError("the page holds its info list");
    }

    /** The ids of the related videos in the page's lower list. */
    private static List<String> related(VideoInfoFragment info) {
        List<SZCard> cards = info.getAdapter() == null ? java.util.Collections.emptyList() : info.getAdapter().getData();
        return cards.stream().filter(card -> card instanceof SZContentCard && !(card instanceof CommentUiState))
                .map(card -> ((SZContentCard) card).getMediaItem().getId()).collect(Collectors.toList());
    }
}
