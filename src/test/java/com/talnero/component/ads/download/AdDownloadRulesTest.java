package com.talnero.component.ads.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.download.AdDownloadInfo;
import com.talnero.ads.download.AdDownloadEngine;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.AdSettings;
import video.watchit.jobs.Screens;

/** The rules that an ad's app download starts by. */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadRulesTest {

    /** An offline ad's app is not downloaded while the ad settings skip offline ads' downloads. */
    @Test
    public void anOfflineAdsDownloadWaitsWhileTheSettingsSkipIt() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        AdRecord record = new AdRecord();
        record.adId = "ad-offline-1";
        record.pkgName = "com.example.quietbay";
        record.extras = "{\"isOfflineAd\":\"true\"}";
        AdDatabase.getInstance(app).insertAdRecord(record);
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AdDownloadInfo info = new AdDownloadInfo();
        info.url = "https://localhost:" + port + "/files/ad_app.apk";
        info.packageName = record.pkgName;
        info.adId = record.adId;
        info.adType = "ad";
        info.useInnerDownloader = true;

        AdSettings.setValue("skip_offline_ad_download", "true");
        new StartDownloadTask(info, app).run();
        assertEquals("no download is added", -1, AdDownloadEngine.getStatus(info.url));

        AdSettings.setValue("skip_offline_ad_download", "false");
        new StartDownloadTask(info, app).run();
        assertNotEquals("the download is added", -1, AdDownloadEngine.getStatus(info.url));
    }

    /** The start of an offline ad's app download that no report is stored for is taken without a crash. */
    @Test
    public void anOfflineAdsDownloadStartsWithoutAStoredReport() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        AdRecord record = new AdRecord();
        record.adId = "ad-offline-2";
        record.pkgName = "com.example.stillwater";
        record.extras = "{\"isOfflineAd\":\"true\"}";
        AdDatabase.getInstance(app).insertAdRecord(record);
        String url = "https://localhost:1/files/stillwater.apk";
        DownloadRecord download = new DownloadRecord(AdDownloaderManager.getDownloadId(url), ContentType.APP, null, url, "ad", "ad");

        new StartDownloadReportTask(new DownloadStatusHandler(), record.pkgName, url, download).run();
    }
}
