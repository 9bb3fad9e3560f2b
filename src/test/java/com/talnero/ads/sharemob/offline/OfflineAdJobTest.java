package com.talnero.ads.sharemob.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.talnero.ads.AdLayerJobTest;
import com.talnero.ads.baseadapter.landing.SAdLandingPageActivity;
import com.talnero.ads.download.AdDownloadEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * Without a network, the button of the landing page that the Home feed's app ad card opens shows
 * the ad on the offline guide instead of downloading, and the guide's button opens the network
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineAdJobTest {

    @Test
    public void anAdClickedWithoutANetworkShowsOnTheOfflineGuide() throws Exception {
        Application app = AdLayerJobTest.launchWithLayerConfig();
        SAdLandingPageActivity landing = AdLayerJobTest.openAdCardLanding(AdLayerJobTest.homeFeedWithAdCard());
        String url = "https://localhost:18443/files/ad_app.apk";
        int before = AdDownloadEngine.getStatus(url);

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        landing.findViewById(R.id.wu).performClick();

        OfflineNetGuideActivity guide = Screens.open(OfflineNetGuideActivity.class);
        Screens.assertShows(guide, "Learn to cook in 5 minutes");
        Screens.assertShows(guide, "Short recipes every day");
        assertEquals("no download starts", before, AdDownloadEngine.getStatus(url));
        Screens.click(guide, "Connect to a network");
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
