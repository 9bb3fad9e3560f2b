package com.renvelix.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.main.MainActivity;
import com.renvelix.main.home.stagger.fragment.HomeNestedStaggerFragment;
import com.renvelix.main.home.stagger.fragment.popular.PopularNestedStaggerFragment;
import com.talnero.base.holder.CommonFooterHolder;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.profile.AuthorDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/** The Home tab's channel pages, with the stand-in server's feed (16 videos, 10 a page). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {

    @Before
    public void launch() throws Exception {
        Screens.launch();
    }

    /** The main screen on its Home tab. */
    public static MainActivity homeTab() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_home");
        return main;
    }

    /** The feed page of the channel shown on the Home tab. */
    public static HomeNestedStaggerFragment shownChannel(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                for (Fragment channel : page.getChildFragmentManager().getFragments()) {
                    if (channel instanceof HomeNestedStaggerFragment && channel.isVisible() && channel.getUserVisibleHint()) {
                        return (HomeNestedStaggerFragment) channel;
                    }
                }
            }
        }
        return null;
    }

    /** The channel's video cards, the ad cards that the ad layer puts in among them left out. */
    public static long contentCards(HomeNestedStaggerFragment channel) {
        return channel.getAdapter().getData().stream().filter(card -> !(card instanceof SZAdCard)).count();
    }

    /** The default channel lists the server's first page, and a scroll to its end appends the next. */
    @Test
    public void homeTabListsFeedCardsAndTheNextPage() throws Exception {
        MainActivity main = homeTab();
        Screens.assertShows(main, "Popular");
        assertTrue(Screens.waitFor(() -> shownChannel(main) != null && !shownChannel(main).getAdapter().getData().isEmpty()));
        HomeNestedStaggerFragment channel = shownChannel(main);
        assertEquals("m_home", channel.getNaviEntity().getId());
        assertTrue("the default channel is the popular page", channel instanceof PopularNestedStaggerFragment);
        SZCard first = channel.getAdapter().getData().get(0);
        Screens.assertShows(main, ((SZContentCard) first).getMediaItem().getTitle());
        // Cards kept from an earlier start show while the first page still loads, and a scroll then loads no more.
        assertTrue(Screens.waitFor(() -> !channel.isLoading()));
        channel.getRecyclerView().scrollToPosition(channel.getAdapter().getItemCount() - 1);
        assertTrue("the next page is appended after the first ten cards",
                Screens.waitFor(() -> contentCards(channel) > 10));
    }

    /** A next page that fails turns the footer to retry, and a tap on the footer asks for that page again. */
    @Test
    public void aFailedNextPageIsRetriedFromTheFooter() throws Exception {
        MainActivity main = homeTab();
        assertTrue(Screens.waitFor(() -> shownChannel(main) != null && !shownChannel(main).getAdapter().getData().isEmpty()));
        HomeNestedStaggerFragment channel = shownChannel(main);
        assertTrue(Screens.waitFor(() -> !channel.isLoading()));
        RecyclerView list = channel.getRecyclerView();
        Screens.unreachable();
        list.scrollToPosition(channel.getAdapter().getItemCount() - 1);
        assertTrue(Screens.waitFor(() -> Integer.valueOf(CommonFooterHolder.STATE_RETRY).equals(channel.getAdapter().getFooterData())));
        StubServer.trustInThisJvm();
        assertTrue(Screens.waitFor(() -> list.findViewHolderForAdapterPosition(channel.getAdapter().getItemCount() - 1) != null));
        list.findViewHolderForAdapterPosition(channel.getAdapter().getItemCount() - 1).itemView.performClick();
        assertTrue("the tap loads the page again", channel.isLoading());
        assertTrue(Screens.waitFor(() -> !channel.isLoading()));
        assertEquals(Integer.valueOf(CommonFooterHolder.STATE_NO_MORE), channel.getAdapter().getFooterData());
    }

    /** A pull to refresh loads the channel's first page again from the server. */
    @Test
    public void refreshReloadsTheChannel() throws Exception {
        MainActivity main = homeTab();
        Screens.waitFor(() -> shownChannel(main) != null && contentCards(shownChannel(main)) > 10);
        HomeNestedStaggerFragment channel = shownChannel(main);
        Screens.waitFor(() -> !channel.isLoading());
        SZCard first = channel.getAdapter().getData().get(0);
        channel.onRefresh();
        assertTrue("new cards from the server", Screens.waitFor(() -> !channel.getAdapter().getData().isEmpty()
                && channel.getAdapter().getData().get(0) != first));
        assertEquals(first.getId(), channel.getAdapter().getData().get(0).getId());
    }

    /** A card's author opens the author's page. */
    @Test
    public void cardAuthorOpensTheAuthorPage() throws Exception {
        MainActivity main = homeTab();
        Screens.click(main, "Tomas Rivera");
        AuthorDetailActivity page = Screens.open(AuthorDetailActivity.class);
        Screens.assertShows(page, "Tomas Rivera");
    }
}
