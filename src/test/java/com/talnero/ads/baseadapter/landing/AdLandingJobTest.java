package com.talnero.ads.baseadapter.landing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.renvelix.main.MainActivity;
import com.talnero.ads.AdLayerJobTest;
import com.talnero.ads.ConnectivityMonitor;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.DownloadWorker;
import com.talnero.ads.download.SapkInstallerActivity;
import com.talnero.ads.reserve.ReserveJobTest;
import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.landing.GalleryView;
import com.talnero.ads.sharemob.landing.dialog.AutoDownLoadDialog;
import com.talnero.ads.sharemob.landing.dialog.AutoDownLoadHelper;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import funu.AdBannerView;
import funu.AdsHonorReporter;
import funu.EventBus;
import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * An app ad of the app's own ad network, clicked where the app shows it, opens its landing page;
 * the page's button downloads the app's APK from the stand-in server, shows the download's steps,
 * hands the finished APK to the package installer, whose notification hands it on again through
 * SapkInstallerActivity; the install is reported once (CPI), and the button opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLandingJobTest {

    private static final String PACKAGE = "com.example.quickcook";
    private static final String TITLE = "Learn to cook in 5 minutes";

    /** The stand-in server runs, and is trusted, before the launch makes the app's HTTP clients. */
    @BeforeClass
    public static void serverFirst() throws Exception {
        StubServer.startForApp();
    }

    /**
     * The stand-in's app ad, shown as a card in the Home tab's feed, opens its landing on a tap;
     * the landing's button downloads and installs the app, and once it is in, opens it.
     */
    @Test
    public void anAdClickOpensItsLandingWhoseButtonDownloadsAndInstallsTheApp() throws Exception {
        Application app = AdLayerJobTest.launchWithLayerConfig();
        MainActivity home = AdLayerJobTest.homeFeedWithAdCard();
        SAdLandingPageActivity landing = AdLayerJobTest.openAdCardLanding(home);
        Screens.assertShows(landing, TITLE);
        Screens.assertShows(landing, "Short recipes every day");
        GalleryView gallery = (GalleryView) ((ViewGroup) landing.findViewById(R.id.sad_landing_pictures)).getChildAt(0);
        assertEquals("the gallery holds the landing's two pictures", 2, ((ViewPager) gallery.getChildAt(0)).getAdapter().getCount());
        // A booking of the app, made before it came out, follows the download (the "ad_download_*" events).
        AdsHonorReporter.getInstance().insertReserveInfo(new ReserveInfo(new JSONObject().put("business_id", "biz-quickcook")
                .put("package_name", PACKAGE).put("release_time", 1).toString(), "test", false));
        Screens.click(landing, "Download");

        Intent[] install = new Intent[1];
        assertTrue("the installer is opened", Screens.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        }));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        byte[] served;
        try (InputStream in = StubServer.class.getResourceAsStream("files/ad_app.apk")) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
        assertTrue("the download's start is reported once", Screens.waitFor(() -> reported("Ad_Download_Start", "source_type=ad", "pkg=" + PACKAGE)));
        assertTrue("the app's booking is downloading", Screens.waitFor(() ->
                AdsHonorReporter.getInstance().getReserveInfo(PACKAGE).status == ReserveInfo.AppStatus.DOWNLOADING));
        Screens.assertShows(landing, "Install");

        // The download's notification hands the APK to the installer again through SapkInstallerActivity.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> (PACKAGE + " downloaded: tap to install").equals(n.extras.getString(Notification.EXTRA_TITLE)))
                .findFirst().orElseThrow(() -> new AssertionError("the download's notification shows"));
        done.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(SapkInstallerActivity.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(SapkInstallerActivity.class, tapped).setup();
        Intent[] again = new Intent[1];
        assertTrue("the notification's tap opens the installer", Screens.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                again[0] = next;
            }
            return again[0] != null;
        }));
        assertEquals(install[0].getData(), again[0].getData());

        // The package manager installs the app; the ad's landing, opened again, opens it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
        assertTrue("the install is reported and kept as reported", Screens.waitFor(() -> {
            CPIReportInfo report = AdDatabase.getInstance(app).getCpiReportInfo(PACKAGE, "");
            return report != null && report.status == 2;
        }));
        assertTrue(shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> (PACKAGE + " installed").equals(n.extras.getString(Notification.EXTRA_TITLE))));
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = PACKAGE;
        main.activityInfo.name = PACKAGE + ".MainActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE), main);
        landing = AdLayerJobTest.openAdCardLanding(home);
        Screens.click(landing, "Open");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PACKAGE, opened.getComponent().getPackageName());
        assertTrue("the open is reported", Screens.waitFor(() -> reported("Ad_Apk_Open", "event=open_success", "name=" + PACKAGE)));
        Screens.click(landing, "Close");
        assertTrue("the landing's close view closes it", landing.isFinishing());
    }

    /**
     * A download that can't reach its server pauses, and the landing's button offers to resume
     * it; when the network is back the download resumes by itself and completes.
     */
    @Test
    public void aLostNetworkPausesTheButtonsDownloadAndANewOneResumesIt() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        JSONObject json = new JSONObject().put("ad_id", "ad-landing-2").put("placement_id", "pull_ad")
                .put("title", "River Run").put("package_name", "com.example.riverrun")
                .put("download_url", "https://localhost:" + port + "/files/ad_app.apk")
                .put("landing_page", new JSONObject().put("images", new JSONArray()));
        AdBannerView banner = new AdBannerView(app);
        banner.load(new AdObject("ad-landing-2", new ShareMobAd(app, new AdData(json))));
        banner.getChildAt(0).performClick();
        SAdLandingPageActivity landing = Screens.open(SAdLandingPageActivity.class);
        Screens.click(landing, "Download");
        Screens.assertShows(landing, "Resume");
        // The pause is reported as an automatic one, and the download's report keeps its source.
        assertTrue(Screens.waitFor(() -> reported("Ad_Download_Pause", "pause_desc=auto_pause", "pkg=com.example.riverrun")));
        assertTrue(Screens.waitFor(() -> {
            CPIReportInfo report = AdDatabase.getInstance(app).getCpiReportInfo("com.example.riverrun", "");
            return report != null && "ad".equals(report.type);
        }));

        StubServer server = StubServer.start(port);
        try {
            ConnectivityMonitor.init();
            EventBus.getInstance().post("connectivity_change");
            Screens.assertShows(landing, "Install");
        } finally {
            server.stop();
        }
    }

    /** A download that its server refuses fails, and the failure is reported with the server's answer. */
    @Test
    public void aDownloadThatTheServerRefusesIsReported() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        JSONObject json = new JSONObject().put("ad_id", "ad-landing-3").put("placement_id", "pull_ad")
                .put("title", "Lost Isle").put("package_name", "com.example.lostisle")
                .put("download_url", "https://localhost:18443/files/lost_isle.apk")
                .put("landing_page", new JSONObject().put("images", new JSONArray()));
        AdBannerView banner = new AdBannerView(app);
        banner.load(new AdObject("ad-landing-3", new ShareMobAd(app, new AdData(json))));
        banner.getChildAt(0).performClick();
        Screens.click(Screens.open(SAdLandingPageActivity.class), "Download");
        assertTrue(Screens.waitFor(() -> reported("Ad_Download_Error", "msg=http 404", "pkg=com.example.lostisle")));
    }

    /** A download that fails leaves the landing's button offering to resume it, not to install it. */
    @Test
    public void aFailedDownloadShowsTheButtonAsPaused() throws Exception {
        Screens.launch();
        // The stand-in server has no such APK (404), so the download fails.
        JSONObject json = new JSONObject().put("ad_id", "ad-landing-4").put("placement_id", "pull_ad")
                .put("title", "Salt Marsh").put("package_name", "com.example.saltmarsh")
                .put("download_url", "https://localhost:18443/files/salt_marsh.apk")
                .put("landing_page", new JSONObject().put("images", new JSONArray()));
        // The ad is clicked as its banner's picture clicks it.
        new ShareMobAd(RuntimeEnvironment.getApplication(), new AdData(json)).handleClick();
        SAdLandingPageActivity landing = Screens.open(SAdLandingPageActivity.class);
        Screens.tap(Screens.viewWithText(landing.getWindow().getDecorView(), "Download"));
        Screens.assertShows(landing, "Resume");
    }

    /** An ad app's open request opens the app of the package it names, whatever its download URL. */
    @Test
    public void anOpenRequestOpensTheAppOfItsPackage() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.tidepool";
        ReserveJobTest.installLaunchableApp(app, pkg);
        DownloadRequest request = new DownloadRequest();
        request.setName(pkg);
        request.setDownloadUrl("https://localhost:18443/files/ad_app.apk");
        DownloadWorker.openApp(request);
        assertTrue("the app's launch page is started", Screens.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getComponent() != null && (pkg + ".MainActivity").equals(next.getComponent().getClassName());
        }));
    }

    /** The auto-download dialog's cancel button only cancels: the download is not confirmed as well. */
    @Test
    public void theAutoDownloadDialogsCancelButtonOnlyCancels() throws Exception {
        Screens.launch();
        JSONObject json = new JSONObject().put("ad_id", "ad-landing-5").put("placement_id", "pull_ad")
                .put("title", "Fern Hollow").put("package_name", "com.example.fernhollow")
                .put("download_url", "https://localhost:18443/files/ad_app.apk")
                .put("landing_page", new JSONObject().put("images", new JSONArray()));
        ShareMobAd ad = new ShareMobAd(RuntimeEnvironment.getApplication(), new AdData(json));
        ad.handleClick();
        SAdLandingPageActivity landing = Screens.open(SAdLandingPageActivity.class);
        List<String> calls = new ArrayList<>();
        AutoDownLoadHelper.show(landing, ad, false, 60, new AutoDownLoadHelper.DialogActionListener() {
            @Override
            public void onShown() {
                calls.add("shown");
            }

            @Override
            public void onCancelled() {
                calls.add("cancelled");
            }

            @Override
            public void onConfirmed() {
                calls.add("confirmed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        AutoDownLoadDialog dialog = (AutoDownLoadDialog) landing.getSupportFragmentManager().findFragmentByTag("dialog");
        Screens.tap(dialog.getDialog().findViewById(R.id.b0r));
        assertEquals(Arrays.asList("shown", "cancelled"), calls);
    }

    /** Whether the stats backends got the event with each of the values. */
    private static boolean reported(String event, String... values) {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(item -> item.msg.startsWith(event + " ") && Arrays.stream(values).allMatch(item.msg::contains));
    }
}
