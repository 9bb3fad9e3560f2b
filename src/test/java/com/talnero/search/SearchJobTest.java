package com.talnero.search;

import static org.junit.Assert.assertTrue;
import static video.watchit.jobs.Screens.open;
import static video.watchit.jobs.Screens.assertShows;

import android.widget.EditText;

import com.renvelix.main.MainActivity;
import com.renvelix.main.MainTabsJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;
import video.watchit.jobs.Screens;

/** Search, opened from the search bar of the main screen's subs tab. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void searchBarOpensTheSearchWhichListsMatchingVideos() throws Exception {
        Screens.launch();
        MainActivity main = MainTabsJobTest.tab("m_subs");
        Screens.waitFor(() -> main.findViewById(R.id.apn) != null && main.findViewById(R.id.apn).isShown());
        main.findViewById(R.id.apn).performClick();

        SearchHomeActivity search = open(SearchHomeActivity.class);
        ((EditText) search.findViewById(R.id.search_input)).setText("noodle");
        search.findViewById(R.id.search_go).performClick();
        assertShows(search, "Five minute noodle bowl");
        assertTrue(Screens.texts(search).stream().noneMatch(t -> t.contains("Crispy tacos at home")));
    }
}
