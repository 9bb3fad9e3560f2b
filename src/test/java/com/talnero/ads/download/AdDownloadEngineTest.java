package com.talnero.ads.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.renvelix.app.AppStartTest;
import com.sun.net.httpserver.HttpServer;

import com.talnero.ads.ConnectivityMonitor;
import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.download.task.DownloadRecord;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import funu.AdDownloadHelper;
import funu.EventBus;
import funu.Md5Utils;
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
        String key = Md5Utils.md5(url);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad_apk/clip.apk");
        new AdDownloadHelper("test", null);

        AdDownloadEngine.startDownload(url, file.getPath());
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

    /**
     * A download under way when the network is lost pauses (the app's connectivity broadcast),
     * its file keeping what came; a new network resumes it with a range request, and it completes.
     */
    @Test
    public void aDownloadPausesWhenTheNetworkIsLostAndResumesOnANewOne() throws Exception {
        Application app = AppStartTest.launch();
        byte[] apk = new byte[256 * 1024];
        new Random(7).nextBytes(apk);
        int half = apk.length / 2;
        CountDownLatch released = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            try (OutputStream out = exchange.getResponseBody()) {
                if (range == null) {
                    // The first half, then a trickle while the network goes.
                    exchange.sendResponseHeaders(200, apk.length);
                    out.write(apk, 0, half);
                    out.flush();
                    for (int sent = half; sent < apk.length && !released.await(20, TimeUnit.MILLISECONDS); sent += 1024) {
                        out.write(apk, sent, 1024);
                        out.flush();
                    }
                } else {
                    int from = Integer.parseInt(range.replaceAll("\\D", ""));
                    exchange.sendResponseHeaders(206, apk.length - from);
                    out.write(apk, from, apk.length - from);
                }
            } catch (InterruptedException | IOException e) {
                // the client went away
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        File file = new File(app.getCacheDir(), "ad_apk/lost.apk");
        new AdDownloadHelper("test", null);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            AdDownloadEngine.startDownload(url, file.getPath());
            waitFor(() -> file.length() >= half);

            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> AdDownloadHelper.getDownloadStatus(url) == 2);
            String key = Md5Utils.md5(url);
            assertEquals(DownloadRecord.Status.AUTO_PAUSE, AdDownloadHelper.getDownloadRecord(key).getStatus());
            assertTrue("the file keeps what came", file.length() >= half && file.length() < apk.length);

            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> AdDownloadHelper.getDownloadStatus(url) == 1);
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertEquals(DownloadRecord.Status.COMPLETED, AdDownloadHelper.getDownloadRecord(key).getStatus());
        } finally {
            released.countDown();
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
