package com.renvelix.main.pc.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TabHost;

import com.renvelix.main.MainActivity;
import com.renvelix.main.home.HomeFeedJobTest;
import com.renvelix.main.pc.navigation.HistoryDataSource;
import com.renvelix.main.pc.navigation.NavigationManager;
import com.talnero.component.history.data.Module;
import com.talnero.entity.item.SZItem;
import com.talnero.listplayer.PlayHistoryHelper;
import com.talnero.rmi.VideoRmi;

import funu.HistoryStore;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import video.watchit.R;
import video.watchit.jobs.Screens;

/** The watch history, opened from the person center (on a screen tall enough for its entry). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class HistoryPageJobTest {

    @Before
    public void launch() throws Exception {
        Screens.launch();
        // As on a cold start: the player's kept history store of an earlier test's app would
        // write to that app's database.
        Field store = PlayHistoryHelper.class.getDeclaredField("historyStore");
        store.setAccessible(true);
        store.set(null, null);
    }

    /** A played video is listed in the history; a delete takes it out of the page and the store. */
    @Test
    public void playedVideoIsListedAndDeleted() throws Exception {
        SZItem played = VideoRmi.getVideoItem("v14", null, null, null);
        PlayHistoryHelper.addHistory(Module.Content, played);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_splash_on_main", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.waitFor(() -> main.findViewById(R.id.au9) != null);
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_me");
        Screens.click(main, "Viewing history");
        VideoHistorySyncActivity page = Screens.open(VideoHistorySyncActivity.class);
        Screens.assertShows(page, "Three chords, one song");

        page.doDeleteItem(page.getAllItems().get(0));
        assertTrue("the page lists nothing", Screens.waitFor(() -> page.getAllItems().isEmpty()));
        assertEquals(0, new HistoryStore().listHistoryRecord(null, null, null, -1).size());
    }

    /** A video played while the person center is open is in its history row when the tab shows again. */
    @Test
    public void playedVideoReachesOpenPersonCenter() throws Exception {
        MainActivity main = HomeFeedJobTest.homeTab();
        TabHost tabs = main.findViewById(R.id.au9);
        tabs.setCurrentTabByTag("m_me");
        assertTrue("the history row loads", Screens.waitFor(() -> NavigationManager.getInstance().getHistoryItem().getHistoryItems() != null));
        HistoryDataSource history = NavigationManager.getInstance().getHistoryItem();
        tabs.setCurrentTabByTag("m_home");

        SZItem played = VideoRmi.getVideoItem("v14", null, null, null);
        PlayHistoryHelper.addHistory(Module.Content, played);
        tabs.setCurrentTabByTag("m_me");
        assertTrue("the history row lists the played video", Screens.waitFor(() -> history.getHistoryItems().stream()
                .anyMatch(item -> played.getContentItem().getId().equals(item.getId()))));
    }
}
