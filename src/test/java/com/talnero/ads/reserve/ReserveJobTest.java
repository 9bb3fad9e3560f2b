package com.talnero.ads.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.renvelix.main.MainActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.renvelix.main.home.HomeFeedJobTest;
import com.renvelix.main.home.stagger.fragment.HomeNestedStaggerFragment;
import com.talnero.ads.AdLayerJobTest;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.baseadapter.landing.SAdLandingPageActivity;
import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.ads.reserve.dialog.ReserveCommonDialog;
import com.talnero.ads.reserve.service.ReserveAlarmService;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.utils.TimeUtils;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;

import funu.AdBannerView;
import funu.AdsHonorReporter;
import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The landing page of an app that is not out yet books it: the reservation is kept, its dialog
 * and its notification show; when the app comes out, the reservation's alarm starts the app's download.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveJobTest {

    private static final String PACKAGE = "com.example.skyrace";

    /** The stand-in server runs, and is trusted, before the launch makes the app's HTTP clients. */
    @BeforeClass
    public static void serverFirst() throws Exception {
        StubServer.startForApp();
    }

    /** The stand-in's coming app's ad, a card of the Home feed, opens its landing. */
    @Test
    public void aReservationIsKeptAndItsDownloadStartsWhenTheAppIsOut() throws Exception {
        Application app = AdLayerJobTest.launchWithLayerConfig();
        MainActivity main = AdLayerJobTest.homeFeedWithAdCard();
        HomeNestedStaggerFragment channel = HomeFeedJobTest.shownChannel(main);
        // Each page that the feed loads takes the layer's next ad; the stand-in's coming app's follows its app ad.
        assertTrue("a page of the feed holds the coming app's ad card", Screens.waitFor(() -> {
            if (comingAppCard(channel) < 0 && !channel.isLoading()) {
                channel.onRefresh();
            }
            return comingAppCard(channel) >= 0;
        }));
        channel.getRecyclerView().scrollToPosition(comingAppCard(channel));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // The pages that the launch and the feed opened before the tap.
        }
        Screens.click(main, "Sky Race");

        SAdLandingPageActivity landing = Screens.open(SAdLandingPageActivity.class);
        Screens.click(landing, "Reserve");

        ReserveInfo kept = AdsHonorReporter.getInstance().getReserveInfo(PACKAGE);
        assertNotNull("the reservation is kept", kept);
        assertTrue(kept.booked);
        assertEquals(ReserveInfo.AppStatus.NO_RELEASED, kept.status);
        assertTrue("the reservation dialog shows", Screens.waitFor(() ->
                landing.getSupportFragmentManager().findFragmentByTag("reserve_dialog") instanceof ReserveCommonDialog));
        ReserveCommonDialog dialog = (ReserveCommonDialog) landing.getSupportFragmentManager().findFragmentByTag("reserve_dialog");
        assertTrue(((TextView) dialog.getView().findViewById(R.id.azb)).getText().toString().startsWith("Booked: the app comes out on"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("the booking's notification is posted (ReserveNotificationCallback)",
                Screens.waitFor(() -> shadowOf(notifications).getNotification(52673002) != null));
        assertEquals("reserve_notification_id", shadowOf(notifications).getNotification(52673002).getChannelId());

        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(kept.releaseTime, alarm.getTriggerAtMs());
        // The file provider keeps the folders that it first read, and each test's app has folders of its own.
        Field providerFolders = FileProvider.class.getDeclaredField("sCache");
        providerFolders.setAccessible(true);
        ((Map<?, ?>) providerFolders.get(null)).clear();
        alarm.operation.send();

        Intent[] install = new Intent[1];
        assertTrue("the reserved download completes into the installer", Screens.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        }));
        assertEquals(ReserveInfo.AppStatus.DOWNLOADING, AdsHonorReporter.getInstance().getReserveInfo(PACKAGE).status);
        assertEquals("the installer reads the package through the app's provider", "content", install[0].getData().getScheme());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Two booked apps' release checks that run at once: each answer moves its own app's reservation. */
    @Test
    public void eachReleaseCheckMovesItsOwnAppsReservation() throws Exception {
        Screens.launch();
        ReserveInfo first = reservation("com.example.firstrace", "2027-02-01 10:00:00");
        ReserveInfo second = reservation("com.example.secondrace", "2027-02-01 10:00:00");
        CountDownLatch secondAsked = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/first", exchange -> {
            try {
                // The first app's answer comes once the second app's check has started.
                secondAsked.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answer(exchange, "{\"content\":\"2027-03-01 10:00:00\"}");
        });
        server.createContext("/second", exchange -> {
            secondAsked.countDown();
            answer(exchange, "{\"content\":\"2027-02-01 10:00:00\"}");
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ReserveAlarmService service = Robolectric.setupService(ReserveAlarmService.class);
            service.onStartCommand(new Intent().putExtra("url", base + "/first").putExtra("pkg", first.packageName), 0, 1);
            service.onStartCommand(new Intent().putExtra("url", base + "/second").putExtra("pkg", second.packageName), 0, 2);
            assertTrue("the first app's release moves", Screens.waitFor(() -> first.releaseTime == TimeUtils.convert("2027-03-01 10:00:00")));
            assertEquals(TimeUtils.convert("2027-02-01 10:00:00"), second.releaseTime);
        } finally {
            server.stop(0);
        }
    }

    /** The package is installed with a launch page (pkg + ".MainActivity"). */
    public static void installLaunchableApp(Application app, String pkg) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(installed);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg;
        main.activityInfo.name = pkg + ".MainActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), main);
    }

    private static ReserveInfo reservation(String pkg, String releaseTime) {
        ReserveInfo info = new ReserveInfo();
        info.businessId = "biz-" + pkg;
        info.packageName = pkg;
        info.releaseTime = TimeUtils.convert(releaseTime);
        AdsHonorReporter.getInstance().insertReserveInfo(info);
        return AdsHonorReporter.getInstance().getReserveInfo(pkg);
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The place of the coming app's ad card among the channel's cards; -1 while it has none. */
    private static int comingAppCard(HomeNestedStaggerFragment channel) {
        List<SZCard> cards = channel.getAdapter().getData();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i) instanceof SZAdCard && ((SZAdCard) cards.get(i)).getAdObject().getAd() instanceof ShareMobAd
                    && ((ShareMobAd) ((SZAdCard) cards.get(i)).getAdObject().getAd()).isComingApp()) {
                return i;
            }
        }
        return -1;
    }

    /** The ad of a coming app that is installed already opens it: nothing is booked or waited for. */
    @Test
    public void anInstalledComingAppOpensAndIsNotBooked() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        String pkg = "com.example.installedrace";
        installLaunchableApp(app, pkg);
        JSONObject json = new JSONObject().put("ad_id", "ad-reserve-2").put("placement_id", "pull_ad")
                .put("title", "Installed Race").put("package_name", pkg)
                .put("business_info", new JSONObject().put("business_id", "biz-installedrace").put("package_name", pkg)
                        .put("release_time", System.currentTimeMillis() + 3600_000L))
                .put("landing_page", new JSONObject().put("images", new JSONArray()));
        AdBannerView banner = new AdBannerView(app);
        banner.load(new AdObject("ad-reserve-2", new ShareMobAd(app, new AdData(json))));
        banner.getChildAt(0).performClick();
        SAdLandingPageActivity landing = Screens.open(SAdLandingPageActivity.class);
        Screens.click(landing, "Open");

        assertEquals(pkg, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertNull(AdsHonorReporter.getInstance().getReserveInfo(pkg));
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
