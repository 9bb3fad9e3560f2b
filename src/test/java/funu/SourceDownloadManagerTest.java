package funu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talnero.ads.source.entity.SourceDownloadRecord;
import com.talnero.ads.source.entity.SourceItem;
import com.talnero.core.lang.AppContext;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import video.watchit.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SourceDownloadManagerTest {

    /** An ad's source is saved to the cache and handed to the waiting callback; it then needs no download. */
    @Test
    public void aSourceIsDownloadedOnceAndHandedToTheCallback() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        String url = StubServer.startForApp().getBaseUrl() + "/files/cover.png";
        final CountDownLatch done = new CountDownLatch(1);
        final SourceDownloadRecord[] saved = new SourceDownloadRecord[1];
        SourceDownloadManager.getInstance().startDownload(new SourceItem(url, 0, 0, 1, ""), new SourceDownloadCallback() {
            public String getTag() {
                return "test";
            }

            public void onDownloadResult(boolean success, SourceDownloadRecord record, int errorCode, String errorMsg) {
            }

            public void onDownloaded(SourceDownloadRecord record) {
                saved[0] = record;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        try (InputStream in = StubServer.class.getResourceAsStream("files/cover.png")) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(Paths.get(saved[0].getFilePath())));
        }
        assertTrue(DownloadFilter.isFiltered(url));
    }
}
