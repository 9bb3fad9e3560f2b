package com.talnero.ads.sharemob.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.baseadapter.landing.SAdLandingPageActivity;
import com.talnero.ads.download.ea;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.AdBannerView;
import video.watchit.jobs.Screens;

/**
 * Without a network, the button of an app ad's landing page shows the ad on the offline guide
 * instead of downloading, and the guide's button opens the network settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineAdJobTest {

    @Test
    public void anAdClickedWithoutANetworkShowsOnTheOfflineGuide() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://localhost:18443/files/ad_app.apk?app=offline";
        JSONObject json = new JSONObject().put("ad_id", "ad-offline-1").put("placement_id", "pull_ad")
                .put("title", "Garden Tales").put("description", "Grow a garden, tell its tales.")
                .put("package_name", "com.example.gardentales").put("download_url", url)
                .put("landing_page", new JSONObject().put("images", new JSONArray()));
        AdBannerView banner = new AdBannerView(app);
        banner.load(new AdObject("ad-offline-1", new ShareMobAd(app, new AdData(json))));
        banner.getChildAt(0).performClick();
        SAdLandingPageActivity landing = Screens.open(SAdLandingPageActivity.class);

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens.click(landing, "Download");

        OfflineNetGuideActivity guide = Screens.open(OfflineNetGuideActivity.class);
        Screens.assertShows(guide, "Garden Tales");
        Screens.assertShows(guide, "Grow a garden, tell its tales.");
        assertEquals("no download starts", -1, ea.c(url));
        Screens.click(guide, "Connect to a network");
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
