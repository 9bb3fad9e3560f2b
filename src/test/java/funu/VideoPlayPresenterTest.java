package funu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.adapter.base.BaseItemHolder;
import com.talnero.rmi.VideoRmi;
import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.player.base.PlayerException;
import com.talnero.siplayer.preload.PreloadManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import video.watchit.jobs.Screens;

/**
 * The detail page's presenter playing a video of the stand-in server through its player
 * (PlayerContainerView on the platform's MediaPlayer, which Robolectric runs): the item's holder
 * gets the player and hears it play; a manual pause outlasts the page's resume; the end of the
 * video moves the page on to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayPresenterTest {
    @Test
    public void anItemPlaysInItsHolderStaysPausedByTheUserAndMovesOnAtItsEnd() throws Exception {
        Screens.launch();
        SZItem item = VideoRmi.getVideoItem("v2", null, null, null);
        // Robolectric's MediaPlayer plays what it is told of: a clip of 3 s, prepared at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PreloadManager.getPlayUrl(item)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Holder holder = new Holder(new FrameLayout(activity));
        activity.setContentView(holder.getItemView());
        Page page = new Page();
        VideoPlayPresenter presenter = new VideoPlayPresenter(activity, page, "detail", null);

        assertTrue(presenter.startPlay(new SZContentCard(item, "c2", (String) null), item, holder, "click"));
        assertTrue(Screens.waitFor(() -> presenter.getPlayer().getPlaybackState() == 40));
        assertSame(holder.getItemView(), presenter.getPlayer().getParent());
        assertTrue(holder.events.contains("playing"));

        presenter.pauseManually();
        assertEquals(50, presenter.getPlayer().getPlaybackState());
        presenter.onPresenterResume();
        assertEquals(50, presenter.getPlayer().getPlaybackState());
        presenter.resumeManually();
        assertEquals(40, presenter.getPlayer().getPlaybackState());

        assertTrue(Screens.waitFor(() -> page.nextRequests > 0));
        assertTrue(holder.events.contains("complete"));
        assertTrue(page.states.contains(70));
    }

    /** The page around the player: visible, with more videos after this one. */
    private static final class Page implements PlayerCallbacks {
        final List<Integer> states = new ArrayList<>();
        int nextRequests;

        @Override
        public boolean isLastVideo() {
            return false;
        }

        @Override
        public void scrollNext() {
            nextRequests++;
        }

        @Override
        public void statsStartPlayResult(String itemId, String type, String collectionId) {
        }

        @Override
        public boolean isFeedVisible() {
            return true;
        }

        @Override
        public void onProgressUpdate(long currentPos, long duration) {
        }

        @Override
        public void notifyFullScreenStatusChange(boolean mIsFull, int seekTime) {
        }

        @Override
        public void onPlayerStateChanged(int state) {
            states.add(state);
        }

        @Override
        public String getPlayerPVECur(boolean checkHidden) {
            return "/detail/player";
        }
    }

    /** An item's holder whose view is the player's container. */
    private static final class Holder extends BaseItemHolder<SZCard> {
        final List<String> events = new ArrayList<>();

        Holder(View itemView) {
            super(itemView, null);
        }

        @Override
        public boolean insertVideoView(PlayerContainerView view) {
            ((ViewGroup) itemView).addView(view);
            return true;
        }

        @Override
        public void notifyPlayerPlaying() {
            events.add("playing");
        }

        @Override
        public void notifyPlayerComplete() {
            events.add("complete");
        }

        @Override
        public void notifyPlayerBuffering() {
        }

        @Override
        public void notifyPlayerError(PlayerException exception) {
            events.add("error");
        }

        @Override
        public void notifyPlayerPaused() {
        }

        @Override
        public void notifyPlayerProgress(long position, long buffered, long duration) {
        }

        @Override
        public void notifyPlayerStopped() {
        }

        @Override
        public void notifySwitchResolution(boolean success, String resolution) {
        }

        @Override
        public void notifyUpdateResolution(boolean success, String resolution) {
        }

        @Override
        public void bindData(SZCard itemData) {
        }

        @Override
        public void reset() {
        }

        @Override
        public void onSelectedChanged(boolean isSelected) {
        }

        @Override
        public void onScrollStateChanged(boolean isScrolling) {
        }

        @Override
        public void onDetach() {
        }

        @Override
        public View getItemView2() {
            return itemView;
        }

        @Override
        public boolean isAutoPlay() {
            return true;
        }
    }
}
