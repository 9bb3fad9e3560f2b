package com.talnero.listplayer.landscroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.rmi.CardListBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The landscape list over a feed card from the server: the related cards fetched from the server
 * after it, the next page as the pager nears the end, and the swipe guide once.
 */
@RunWith(RobolectricTestRunner.class)
public class LandScrollPresenterTest {
    private Activity activity;
    private ViewPager2 pager;
    private SZCard feedCard;
    private List<SZCard> feed;

    @Before
    public void setUp() throws Exception {
        Screens.launch();
        new Settings(AppContext.getContext()).remove(LandScrollPresenter.KEY_GUIDE_SHOWN);
        // A card of the "cooking" collection, whose video the server relates to others.
        feed = CardListBuilder.loadFeed("t1", "", 0, null, true, true, false, "feed", "", "feed_n").getCards();
        feedCard = feed.get(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        pager = new ViewPager2(activity);
        root.addView(pager, new FrameLayout.LayoutParams(1920, 1080));
        activity.setContentView(root);
    }

    private LandScrollPresenter start() throws InterruptedException {
        LandScrollPresenter presenter = new LandScrollPresenter(pager, Glide.with(activity), new RelatedCardLoader("feed"), "landscroll");
        presenter.start(feedCard);
        assertTrue(Screens.waitFor(() -> presenter.mAdapter.getBasicItemCount() > 1 && !presenter.mIsRequesting.get()));
        return presenter;
    }

    @Test
    public void theRelatedCardsFollowTheCardAndThePagerPagesOn() throws Exception {
        LandScrollPresenter presenter = start();
        List<String> titles = new ArrayList<>();
        for (SZCard card : presenter.mAdapter.getData()) {
            titles.add(((SZContentCard) card).getItem().getTitle());
        }
        assertEquals(((SZContentCard) feedCard).getItem().getTitle(), titles.get(0));
        // The server relates the noodle bowl to the other videos of its tag and author.
        assertTrue(titles.toString(), titles.contains("Mango sticky rice") && titles.contains("Crispy tacos at home"));
        int firstPage = presenter.mAdapter.getBasicItemCount();

        pager.setCurrentItem(firstPage - 1, false);
        assertTrue(Screens.waitFor(() -> !presenter.mHasMore.get() || presenter.mAdapter.getBasicItemCount() > firstPage));
        assertEquals(firstPage - 1, pager.getCurrentItem());
    }

    private static List<String> titles(LandScrollPresenter presenter) {
        List<String> titles = new ArrayList<>();
        for (SZCard card : presenter.mAdapter.getData()) {
            titles.add(((SZContentCard) card).getItem().getTitle());
        }
        return titles;
    }

    @Test
    public void aCardStartedWhileTheLastCardsRelatedLoadGetsItsOwnRelatedCards() throws Exception {
        SZCard other = feed.get(feed.size() - 1);
        LandScrollPresenter alone = new LandScrollPresenter(pager, Glide.with(activity), new RelatedCardLoader("feed"), "landscroll");
        alone.start(other);
        assertTrue(Screens.waitFor(() -> alone.mAdapter.getBasicItemCount() > 1 && !alone.mIsRequesting.get()));
        List<String> expected = titles(alone);
        alone.stop();

        LandScrollPresenter presenter = new LandScrollPresenter(pager, Glide.with(activity), new RelatedCardLoader("feed"), "landscroll");
        presenter.start(feedCard);
        presenter.start(other);
        assertTrue(Screens.waitFor(() -> presenter.mAdapter.getBasicItemCount() > 1 && !presenter.mIsRequesting.get()));
        assertEquals(expected, titles(presenter));
    }

    @Test
    public void theSwipeGuideShowsOnceAndGoesWithItsDrag() throws Exception {
        start();
        FrameLayout root = (FrameLayout) pager.getParent();
        assertTrue(Screens.waitFor(() -> root.findViewById(R.id.add) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(root.findViewById(R.id.add));
        assertTrue(pager.isUserInputEnabled());
        assertFalse(pager.isFakeDragging());

        root.removeView(pager);
        pager = new ViewPager2(activity);
        root.addView(pager, new FrameLayout.LayoutParams(1920, 1080));
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(root.findViewById(R.id.add));
    }
}
