package com.talnero.ads.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.talnero.ads.ConnectivityMonitor;
import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.download.task.DownloadRecord;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.AdDownloadHelper;
import funu.EventBus;
import video.watchit.stubserver.StubServer;

/**
 * An ad APK download through the engine, followed by the built-in downloader's records.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadEngineTest {

    @Test
    public void aDownloadThatCantReachItsServerPausesAndCompletesWhenTheNetworkIsBack() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String url = "https://localhost:" + port + "/files/clip.mp4";
        String key = com.talnero.ads.inject.a.a(url);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad_apk/clip.apk");
        new AdDownloadHelper("test", null);

        ea.startDownload(url, file.getPath());
        waitFor(() -> AdDownloadHelper.getDownloadStatus(url) == 2);
        assertEquals(DownloadRecord.Status.AUTO_PAUSE, AdDownloadHelper.getDownloadRecord(key).getStatus());

        StubServer server = StubServer.start(port);
        try {
            ConnectivityMonitor.init();
            EventBus.getInstance().post("connectivity_change");
            waitFor(() -> AdDownloadHelper.getDownloadStatus(url) == 1);
        } finally {
            server.stop();
        }
        byte[] served;
        try (InputStream in = StubServer.class.getResourceAsStream("files/clip.mp4")) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        AdDownloadRecord record = AdDownloadHelper.getDownloadRecord(key);
        assertEquals(DownloadRecord.Status.COMPLETED, record.getStatus());
        assertEquals(served.length, record.getCompletedSize());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
