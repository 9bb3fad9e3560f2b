package com.talnero.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.open;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.minivideo.v2.ui.DetailFragment;

import funu.HotWordManager;
import funu.SearchHistoryStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import video.watchit.R;
import video.watchit.jobs.Screens;

/** A query typed into the search page, as a user types it, and its results. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Before
    public void launch() throws Exception {
        Screens.launch();
        HotWordManager.getInstance().clear();
    }

    private static SearchHomeActivity openSearch() throws Exception {
        SearchHomeActivity.startSearchActivity(RuntimeEnvironment.getApplication(), "test", null, false, null, null, null);
        SearchHomeActivity search = open(SearchHomeActivity.class);
        assertShows(search, "Top videos");
        return search;
    }

    /** The search key runs the typed query as the keyboard's search key does. */
    private static void search(SearchHomeActivity page, String query) {
        EditText input = page.findViewById(R.id.search_input);
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The results list the server's matching video, whose tap opens it on the detail page; the
     * query is kept in the history that the next visit shows, whose tap searches it again; an empty
     * query starts no search.
     */
    @Test
    public void typedQueryShowsTheMatchingVideosAndIsKeptInTheHistory() throws Exception {
        SearchHomeActivity page = openSearch();
        search(page, "tacos");
        assertShows(page, "Crispy tacos at home");
        // Robolectric's MediaPlayer plays what it is told of: every clip a minute long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Screens.click(page, "Crispy tacos at home");
        DetailFeedListActivity detailPage = open(DetailFeedListActivity.class);
        DetailFragment detail = (DetailFragment) detailPage.getSupportFragmentManager().getFragments().get(0);
        Screens.waitFor(() -> detail.getVideoPlayPresenter().getItem() != null);
        assertEquals("the result's video opens on the detail page", "Crispy tacos at home", detail.getVideoPlayPresenter().getItem().getTitle());
        detailPage.finish();
        // The page records the search a second after it starts.
        Screens.waitFor(() -> SearchHistoryStore.getInstance().getHistory().stream().anyMatch(w -> "tacos".equals(w.getText())));
        page.finish();

        SearchHomeActivity again = openSearch();
        assertShows(again, "tacos");
        search(again, "  ");
        assertNull("an empty query shows no results", Screens.viewWithText(again.getWindow().getDecorView(), "Crispy tacos at home"));
        Screens.click(again, "tacos");
        assertShows(again, "Crispy tacos at home");
    }
}
