package com.talnero.metis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * A tracked event goes into the upload queue, stays there while the server can't be reached, and
 * leaves it once an upload through the app's stats call reached the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadQueueTest {
    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // One WorkManager a test JVM: an earlier test's FunuApp may have set it up already.
        if (WorkManagerImpl.getInstance() == null) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(),
                    new Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        }
    }

    @Test
    public void trackedEventStaysQueuedUntilTheServerTakesIt() throws Exception {
        StubServer.startForApp();
        UploadCollector collector = UploadCollector.getInstance();
        // An earlier test's launch may have queued its own items in the same collector, and its
        // periodic upload may take them at any time: send them first, so that none leaves mid-count.
        for (int i = 0; i < 10 && !collector.cacheStore.load(10).isEmpty(); i++) {
            collector.upload(3);
        }
        Screens.unreachable();
        try {
            int queued = collector.cacheStore.load(10).size();
            AuthorStats.reportClick(null, new SZSubscriptionAccount("a1"), "0", System.currentTimeMillis());
            assertEquals(queued + 1, collector.cacheStore.load(10).size());

            assertFalse(collector.upload(3));
            assertEquals(queued + 1, collector.cacheStore.load(10).size());
        } finally {
            StubServer.trustInThisJvm();
        }
        assertTrue(collector.upload(3));
        assertEquals(0, collector.cacheStore.load(10).size());
    }

    @Test
    public void collectorThreadSchedulesThePeriodicUpload() throws Exception {
        UploadCollector collector = UploadCollector.getInstance();
        CollectorThread thread = new CollectorThread(collector, "MetisCollector");
        thread.start();
        while (collector.handler == null || collector.handler.getLooper() != thread.getLooper()) {
            Thread.sleep(10);
        }
        shadowOf(thread.getLooper()).idleFor(Duration.ofSeconds(5));

        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(UploadDispatcher.WORK_NAME).get();
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains(MetisWorker.class.getName()));
    }
}
