package com.lenovo.anyshare.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TabHost;

import com.lenovo.anyshare.download.ui.DownloadActivity;
import com.renvelix.main.MainActivity;
import com.renvelix.main.home.HomeFeedJobTest;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.SZItem;
import com.talnero.net.http.TransmitException;
import com.talnero.rmi.VideoRmi;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import funu.DownloadLauncher;
import funu.SettingsHolder;
import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The download center's engine: a video's download asked for as a card's menu asks for it, fetched
 * from the stand-in server into the download folder, notified, and listed in the download center; a
 * finished app download whose row offers its install; a paused
 * download resuming with a range request; a download that the server refuses ending as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {

    private static byte[] servedClip() throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("files/clip.mp4")) {
            return in.readAllBytes();
        }
    }

    private static DownloadRecord record(String id) {
        for (DownloadRecord record : SettingsHolder.getInstance().listRecords(null)) {
            if (record.getDownloadId().equals(id)) {
                return record;
            }
        }
        return null;
    }

    private static boolean hasStatus(String id, DownloadRecord.Status status) {
        DownloadRecord record = record(id);
        return record != null && record.getStatus() == status;
    }

    /** The download center as the Me tab's Download entry opens it (the person center's item 61). */
    private static DownloadActivity openDownloadCenterFromMeTab() throws InterruptedException {
        MainActivity main = HomeFeedJobTest.homeTab();
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_me");
        Screens.click(main, "Download");
        return Screens.open(DownloadActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aCardsVideoIsDownloadedByteForByteAndListedInTheDownloadCenter() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        SZItem item = VideoRmi.getVideoItem("v3", null, null, null);

        DownloadLauncher.download(app, item, "card_menu", 0, "feed");

        assertTrue("the download completes", Screens.waitFor(() -> hasStatus("v3", DownloadRecord.Status.COMPLETED)));
        File file = new File(record("v3").getFilePath());
        assertEquals("Download", file.getParentFile().getName());
        assertArrayEquals(servedClip(), Files.readAllBytes(file.toPath()));
        assertEquals(file.length(), record("v3").getDownloadedSize());

        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        android.app.Notification[] posted = new android.app.Notification[1];
        assertTrue("the ended download is notified", Screens.waitFor(() -> {
            for (android.app.Notification n : org.robolectric.Shadows.shadowOf(notifications).getAllNotifications()) {
                if ("Mango sticky rice".equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) {
                    posted[0] = n;
                }
            }
            return posted[0] != null;
        }));
        assertEquals("Downloaded", String.valueOf(posted[0].extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        assertEquals(com.lenovo.anyshare.download.ui.DownloadProgressActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(posted[0].contentIntent).getSavedIntent().getComponent().getClassName());

        DownloadActivity page = openDownloadCenterFromMeTab();
        Screens.assertShows(page, "Mango sticky rice");
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aFinishedApkDownloadOffersItsInstallFromTheDownloadCenter() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        ContentItem apk = new ContentItem(ContentType.APP, new JSONObject().put("id", "apk-1").put("name", "Noodle Timer"));
        DownloadService.startDownload(app, apk,
                new com.talnero.entity.item.DLResources("apk_download_url", "https://localhost:18443/files/clip.mp4"), "test");
        assertTrue(Screens.waitFor(() -> hasStatus("apk-1", DownloadRecord.Status.COMPLETED)));
        assertTrue(record("apk-1").getFilePath().endsWith(".apk"));

        DownloadActivity page = openDownloadCenterFromMeTab();
        Screens.click(page, "Noodle Timer");

        // The installer's hand-off (InstallerHelper, InstallResultListener) runs off the main thread.
        assertTrue(Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null));
        android.content.Intent install = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(record("apk-1").getFilePath(), install.getData().getPath());
    }

    @Test
    public void anApkThatAWebPageAsksForIsDownloadedAndItsStateAnswered() throws Exception {
        StubServer.startForApp();
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://localhost:18443/files/ad_app.apk";
        funu.ApkDownloadAdapter pages = new funu.ApkDownloadAdapter();
        assertEquals(-1, pages.getDownloadStatus(url));

        pages.downloadApk(app, url, "com.example.game", 0, "web_page");

        assertTrue(Screens.waitFor(() -> pages.getDownloadStatus(url) == 1));
        assertTrue(pages.isDownloaded(url));
        byte[] served;
        try (InputStream in = StubServer.class.getResourceAsStream("files/ad_app.apk")) {
            served = in.readAllBytes();
        }
        DownloadRecord record = record(funu.AppDownloadHelper.buildApkId(url));
        assertEquals(ContentType.APP, record.getContentType());
        assertEquals("web_page", record.getSource());
        assertArrayEquals(served, Files.readAllBytes(new File(record.getFilePath()).toPath()));
    }

    @Test
    public void aPausedDownloadResumesFromWhereItsFileEnds() throws Exception {
        StubServer.startForApp();
        DownloadManager.getInstance().start();
        byte[] served = servedClip();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resume/partial.mp4");
        file.getParentFile().mkdirs();
        byte[] head = "XXXX".getBytes(StandardCharsets.US_ASCII);
        Files.write(file.toPath(), head);
        ContentItem content = new ContentItem(ContentType.VIDEO, new JSONObject().put("id", "resume-v").put("title", "Resumed"));
        DownloadRecord paused = new DownloadRecord("resume-v", ContentType.VIDEO, content,
                "https://localhost:18443/files/clip.mp4", "test", "");
        paused.setFilePath(file.getAbsolutePath());
        paused.setProgress(head.length, served.length);
        paused.setState(DownloadRecord.Status.USER_PAUSE.value());
        SettingsHolder.getInstance().saveRecord(paused);

        DownloadServiceManager.getInstance().getService().resumeDownload(paused);

        assertTrue(Screens.waitFor(() -> hasStatus("resume-v", DownloadRecord.Status.COMPLETED)));
        byte[] expected = Arrays.copyOf(head, served.length);
        System.arraycopy(served, head.length, expected, head.length, served.length - head.length);
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aDownloadTheServerRefusesEndsAsFailedAndSaysWhy() throws Exception {
        StubServer.startForApp();
        DownloadManager.getInstance().start();
        TransmitException[] error = new TransmitException[1];
        boolean[] success = {true};
        DownloadCallbacks.Listener listener = new DownloadCallbacks.Listener() {
            public void onDLServiceConnected(DownloadService service) {
            }

            public void onDLServiceDisconnected() {
            }

            public void onStart(DownloadRecord record) {
            }

            public void onProgress(DownloadRecord record, long completed, long total) {
            }

            public void onPause(DownloadRecord record) {
            }

            public void onUpdate(DownloadRecord record) {
            }

            public void onDownloadResult(DownloadRecord record, boolean ok, TransmitException e) {
                if (record.getDownloadId().equals("missing-v")) {
                    success[0] = ok;
                    error[0] = e;
                }
            }

            public void onDownloadedItemDelete(DownloadRecord record) {
            }
        };
        DownloadServiceManager.getInstance().addListener(listener);
        try {
            ContentItem content = new ContentItem(ContentType.VIDEO, new JSONObject().put("id", "missing-v").put("title", "Gone"));
            DownloadService.startDownload(RuntimeEnvironment.getApplication(), content,
                    new com.talnero.entity.item.DLResources("", "https://localhost:18443/files/missing.mp4"), "test");

            assertTrue(Screens.waitFor(() -> error[0] != null));
        } finally {
            DownloadServiceManager.getInstance().removeListener(listener);
        }
        assertFalse(success[0]);
        assertTrue(error[0].getMessage(), error[0].getMessage().contains("404"));
        assertEquals(DownloadRecord.Status.ERROR, record("missing-v").getStatus());
    }
}
