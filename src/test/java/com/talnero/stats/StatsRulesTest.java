package com.talnero.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelrara.LotusManager;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.Tag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules of the recommend stats: the daily active-user throttle, and show events that wait in
 * one batch for a single upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsRulesTest {

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        LotusManager.getInstance().initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void activeUserIsReportedOnceADayAfterAnInteractionAndFiveMinutesOfPlay() {
        assertFalse(StatsThrottle.recordInteraction());
        assertFalse(StatsThrottle.recordPlayTime(200000));
        // the day's play adds up: 200000 + 150000 passes 300000
        assertTrue(StatsThrottle.recordPlayTime(150000));
        // reported today: nothing more until tomorrow
        assertFalse(StatsThrottle.recordInteraction());
        assertFalse(StatsThrottle.recordPlayTime(400000));
    }

    @Test
    public void tagShowsWaitInOneBatch() throws Exception {
        // an earlier test's batch goes first: its flush, already on its way, would take this one too
        long deadline = System.currentTimeMillis() + 30000;
        while (pendingTagShows() > 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        Tag tag = new Tag();
        tag.id = "t1";
        ItemStats.statsTagShow(tag, "1", 1000L);
        ItemStats.reportTagShow(tag, "2", 2000L, "i1", "i2");
        // the events are built on the background pool; the upload waits REPORT_DELAY for the batch
        deadline = System.currentTimeMillis() + 30000;
        while (pendingTagShows() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        synchronized (ItemStats.pendingTagShows) {
            assertEquals(2, ItemStats.pendingTagShows.size());
            assertEquals("t1", ItemStats.pendingTagShows.get(1).get("tag_id"));
        }
    }

    private static int pendingTagShows() {
        synchronized (ItemStats.pendingTagShows) {
            return ItemStats.pendingTagShows.size();
        }
    }
}
