package com.talnero.ads.sharemob.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.talnero.ads.AdLayerJobTest;
import com.talnero.ads.baseadapter.landing.SAdLandingPageActivity;
import com.talnero.ads.download.ea;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * Without a network, the button of an app ad's landing page (opened from the stand-in's ad card
 * in the Home feed) shows the ad on the offline guide instead of downloading, and the guide's
 * button opens the network settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineAdJobTest {

    /** The stand-in server runs, and is trusted, before the launch makes the app's HTTP clients. */
    @BeforeClass
    public static void serverFirst() throws Exception {
        StubServer.startForApp();
    }

    @Test
    public void anAdClickedWithoutANetworkShowsOnTheOfflineGuide() throws Exception {
        Application app = AdLayerJobTest.launchWithLayerConfig();
        SAdLandingPageActivity landing = AdLayerJobTest.openAdCardLanding(AdLayerJobTest.homeFeedWithAdCard());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens.click(landing, "Download");

        OfflineNetGuideActivity guide = Screens.open(OfflineNetGuideActivity.class);
        Screens.assertShows(guide, "Learn to cook in 5 minutes");
        Screens.assertShows(guide, "Short recipes every day");
        assertEquals("no download starts", -1, ea.c("https://localhost:18443/files/ad_app.apk"));
        Screens.click(guide, "Connect to a network");
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
