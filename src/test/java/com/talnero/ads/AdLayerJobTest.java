package com.talnero.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvelix.app.AppStartTest;
import com.renvelix.main.MainActivity;
import com.renvelix.main.home.HomeFeedJobTest;
import com.renvelix.main.home.stagger.fragment.HomeNestedStaggerFragment;
import com.renvelix.splash.ui.SplashActivity;
import com.renvelix.splash.ui.fragment.SplashOtherAdFragment;
import com.talnero.GameStateController;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdListenerAdapter;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.IAdWrapper;
import com.talnero.ads.baseadapter.landing.SAdLandingPageActivity;
import com.talnero.ads.interstitial.InterstitialActivity;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdLayer;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ccf.CloudConfig;
import com.talnero.ccm.MessageManager;
import com.talnero.ccm.handler.AgreementHandler;
import com.talnero.ccm.msg.CommandMessage;
import com.talnero.core.ConfigHelper;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.minivideo.v2.ui.DetailFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import funu.CcmMessageHolder;
import funu.OkHttpClientHolder;
import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The ad layer's jobs from the app's launch: a later start's splash ad from the app's own ad
 * network on the stand-in server, and the layer's rules (its networks tried in the cloud config's
 * order, no fill passed over, the preload cache and its expiry).
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerJobTest {
    private StubServer server;
    private Application app;

    /** The stand-in server runs, and is trusted, before the launch makes the app's HTTP clients. */
    @BeforeClass
    public static void serverFirst() throws Exception {
        StubServer.startForApp();
    }

    /** After the launch, with the layer config from the cloud and no cloud command's splash message. */
    @Before
    public void launched() throws Exception {
        server = StubServer.startForApp();
        app = launchWithLayerConfig();
    }

    /** The launch, the layer config come with the cloud config, no cloud command's splash message. */
    public static Application launchWithLayerConfig() throws Exception {
        StubServer.startForApp();
        Application app = AppStartTest.launch();
        long end = System.currentTimeMillis() + 30_000;
        while (ConfigHelper.getString(app, "layer_config", "").isEmpty() && System.currentTimeMillis() < end) {
            CloudConfig.getInstance().refresh(app, "test");
            Thread.sleep(50);
        }
        assertFalse("the layer config comes with the cloud config", ConfigHelper.getString(app, "layer_config", "").isEmpty());
        for (CommandMessage m = MessageManager.loadMessage(); m != null; m = MessageManager.loadMessage()) {
            MessageManager.getInstance().remove(m);
        }
        forgetCommandMessage();
        // The HTTP client that an earlier test's launch made before the stand-in server was trusted.
        Field client = OkHttpClientHolder.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        return app;
    }

    /** The splash's command message is looked up again, as on a cold start (here and for later tests). */
    @After
    public void forgetCommandMessageAfter() throws Exception {
        forgetCommandMessage();
    }

    private static void forgetCommandMessage() throws Exception {
        Field holder = CcmMessageHolder.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, null);
    }

    private static SplashActivity start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static SplashOtherAdFragment adSplash(SplashActivity activity) {
        for (Fragment child : activity.getSupportFragmentManager().findFragmentById(R.id.la).getChildFragmentManager().getFragments()) {
            if (child instanceof SplashOtherAdFragment) {
                return (SplashOtherAdFragment) child;
            }
        }
        return null;
    }

    /** The intents that the app and the activity started since the last call. */
    private List<Intent> started(SplashActivity activity) {
        List<Intent> intents = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            intents.add(i);
        }
        for (Intent i = activity == null ? null : shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            intents.add(i);
        }
        return intents;
    }

    private static Intent find(List<Intent> intents, String className, String data) {
        for (Intent i : intents) {
            if (className != null && i.getComponent() != null && className.equals(i.getComponent().getClassName())) {
                return i;
            }
            if (data != null && data.equals(i.getDataString())) {
                return i;
            }
        }
        return null;
    }

    /** The ads of a layer's load through the ad layer (the main looper's clock kept with real time); null when none came within 30 s. */
    private static List<AdObject> load(AdInfo layer) throws InterruptedException {
        AtomicReference<List<AdObject>> loaded = new AtomicReference<>();
        AdLayerManager.loadAd(layer, new AdListenerAdapter() {
            @Override
            public void onAdLoaded(String adGroupId, List<AdObject> ads) {
                loaded.set(ads);
            }
        });
        long end = System.currentTimeMillis() + 30_000;
        while (loaded.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return loaded.get();
    }

    private boolean tracked(String adId, String event) throws Exception {
        for (JSONObject report : server.reports("ad_track")) {
            if (adId.equals(report.optString("ad_id")) && event.equals(report.optString("event"))) {
                return true;
            }
        }
        return false;
    }

    private void waitTracked(String adId, String event) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!tracked(adId, event) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(adId + " " + event + " reported to the ad server", tracked(adId, event));
    }

    /** A later start's splash ad once it shows; null when the start handed over without it (twice). */
    private SplashOtherAdFragment shownSplashAd() throws Exception {
        AgreementHandler.setNeedShowAgreement(false);
        GameStateController.disableGame();
        GameStateController.syncGameState();
        started(null);

        SplashOtherAdFragment ad = null;
        for (int run = 0; run < 2 && ad == null; run++) {
            SplashActivity activity = start();
            long end = System.currentTimeMillis() + 30_000;
            Intent main = null;
            while (main == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                SplashOtherAdFragment shown = adSplash(activity);
                if (shown != null && shown.getView() != null
                        && shown.requireView().findViewById(R.id.splash_ad_image).getVisibility() == View.VISIBLE) {
                    ad = shown;
                    break;
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                main = find(started(activity), "com.renvelix.main.MainActivity", null);
            }
        }
        return ad;
    }

    /**
     * A later start shows the splash layer's ad (MoPub and AdMob, listed first, have no loader in
     * the build and are passed over for the app's own network), reports its show, counts down and
     * hands over to the main screen; a tap on the ad reports the click, opens its action and
     * hands over at once.
     */
    @Test
    public void laterStartShowsTheSplashAdAndHandsOver() throws Exception {
        SplashOtherAdFragment ad = shownSplashAd();
        assertNotNull("a later start shows the splash ad", ad);
        SplashActivity activity = (SplashActivity) ad.requireActivity();
        waitTracked("ad-splash-1", "show");
        assertTrue(((ImageView) ad.requireView().findViewById(R.id.splash_ad_image)).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ad.requireView().findViewById(R.id.splash_skip_button).getVisibility());

        ad.requireView().findViewById(R.id.splash_ad_image).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<Intent> opened = started(activity);
        assertNotNull("the ad's click opens its action", find(opened, null, "https://localhost:18443/files/landing-noodles"));
        assertNotNull("and hands over to the main screen", find(opened, "com.renvelix.main.MainActivity", null));
        waitTracked("ad-splash-1", "click");
    }

    /** A tap on the splash ad's skip hands over to the main screen. */
    @Test
    public void aSkippedSplashAdHandsOver() throws Exception {
        SplashOtherAdFragment ad = shownSplashAd();
        assertNotNull("a later start shows the splash ad", ad);
        SplashActivity activity = (SplashActivity) ad.requireActivity();
        started(activity);
        ad.requireView().findViewById(R.id.splash_skip_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull("skip hands over to the main screen", find(started(activity), "com.renvelix.main.MainActivity", null));
    }

    /**
     * A layer's placement that the ad server has no ad for is passed over for the layer's next
     * network; a preload keeps the layer's ad for the next load until it is too old.
     */
    @Test
    public void noFillPassesOnAndThePreloadIsCachedUntilItExpires() throws Exception {
        AdLayerManager.initialize(app, 15);
        AdInfo feed = new AdInfo(AdSlotIds.homeFeedcardId);
        List<AdObject> loaded = load(feed);
        assertNotNull("the layer's second placement fills", loaded);
        AdLayer card = (AdLayer) loaded.get(0);
        assertEquals("ad:adshonor_whome_feedcard1", card.getUnitId());
        assertEquals("Learn to cook in 5 minutes", ((ShareMobAd) card.getAd()).getAdshonorData().getTitle());

        assertFalse(AdLayerManager.hasCachedAd(feed));
        AdLayerManager.preload(feed, false, null);
        long end = System.currentTimeMillis() + 30_000;
        while (!AdLayerManager.hasCachedAd(feed) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the preload is cached", AdLayerManager.hasCachedAd(feed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdLayerManager.CACHE_VALID_MILLIS));
        assertFalse("a cached ad expires", AdLayerManager.hasCachedAd(feed));

        AtomicReference<AdException> error = new AtomicReference<>();
        AdLayerManager.loadAd(new AdInfo("ad:layer_p_nothing"), new AdListenerAdapter() {
            @Override
            public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
                error.set(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a layer that the config lists no network for fails", AdLayerManager.ERROR_NO_LAYER, error.get().getCode());
    }

    /**
     * The popup layer's interstitial comes through the own network's interstitial loader once
     * MoPub's, listed first, has failed to start its SDK here (reported at once, not after the
     * layer's time) and Mintegral's rewarded video, next, had no fill; shown, it opens
     * full screen with its picture, title and button (SingleImageFactory), its show is reported,
     * and close shuts it.
     */
    @Test
    public void anInterstitialIsLoadedShownAndClosed() throws Exception {
        AdLayerManager.initialize(app, 15);
        Robolectric.buildActivity(Activity.class).setup();
        long asked = SystemClock.uptimeMillis();
        List<AdObject> loaded = load(new AdInfo(AdSlotIds.popupId));
        assertNotNull("the interstitial loads", loaded);
        assertEquals("ad:adshonoritl_wpopup", loaded.get(0).getUnitId());
        assertTrue("before MoPub's time ran out", SystemClock.uptimeMillis() - asked < AdLayerManager.NETWORK_TIMEOUT_MILLIS);
        IAdWrapper interstitial = (IAdWrapper) loaded.get(0).getAd();
        assertTrue(interstitial.isValid());
        started(null);

        interstitial.show();
        assertFalse("an interstitial shows once", interstitial.isValid());
        Intent page = find(started(null), InterstitialActivity.class.getName(), null);
        assertNotNull("it opens full screen", page);
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class, page).setup().get();
        assertEquals("Watch more, anywhere", ((TextView) activity.findViewById(R.id.b0j)).getText().toString());
        assertEquals("its button, bound by the creative's factory", "Try it", ((TextView) activity.findViewById(R.id.axn)).getText().toString());
        waitTracked("ad-itl-1", "show");
        activity.findViewById(R.id.a36).performClick();
        assertTrue("close shuts it", activity.isFinishing());
    }

    /**
     * The Home tab's feed gets the feed card layer's native ad from the stand-in among the cards
     * of the page it loads next (a page's arrival preloads it); the card shows the ad, its show
     * is reported, and a tap reports the click and opens the ad's landing.
     */
    @Test
    public void homeFeedGetsANativeAdCardAndItsClickIsReported() throws Exception {
        MainActivity main = homeFeedWithAdCard();
        started(null);
        Screens.click(main, "Learn to cook in 5 minutes");
        waitTracked("ad-native-1", "show");
        assertNotNull("the ad's click opens its landing", find(started(null), SAdLandingPageActivity.class.getName(), null));
        waitTracked("ad-native-1", "click");
    }

    /**
     * The Home tab's feed with the feed card layer's native ad from the stand-in among the cards
     * of the page it loads next (a page's arrival preloads it), scrolled to it.
     */
    public static MainActivity homeFeedWithAdCard() throws Exception {
        AdLayerManager.initialize(RuntimeEnvironment.getApplication(), 25);
        MainActivity main = HomeFeedJobTest.homeTab();
        assertTrue(Screens.waitFor(() -> HomeFeedJobTest.shownChannel(main) != null));
        HomeNestedStaggerFragment channel = HomeFeedJobTest.shownChannel(main);
        assertTrue("the feed's first page preloads its ad", Screens.waitFor(() -> AdLayerManager.hasCachedAd(new AdInfo(AdSlotIds.homeFeedcardId))));
        Screens.waitFor(() -> !channel.isLoading());
        channel.onRefresh();
        assertTrue("the page loaded next holds the ad card", Screens.waitFor(() -> adCardAt(channel) >= 0));
        channel.getRecyclerView().scrollToPosition(adCardAt(channel));
        return main;
    }

    /** A tap on the Home feed's ad card (of the stand-in's app ad) and the landing page it opens. */
    public static SAdLandingPageActivity openAdCardLanding(MainActivity main) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The pages that the launch and the feed opened before the tap.
        }
        Screens.click(main, "Learn to cook in 5 minutes");
        return Screens.open(SAdLandingPageActivity.class);
    }

    /**
     * The video detail page's related videos get the feed card layer's ad among them, as a page
     * of its own (DetailHonorViewHolder) that shows the ad; its show is reported, and a tap on it
     * reports the click and opens the ad's landing.
     */
    @Test
    public void detailPageGetsTheAdPageAndItsClickIsReported() throws Exception {
        AdLayerManager.initialize(app, 25);
        int shows = count("ad-native-1", "show");
        int clicks = count("ad-native-1", "click");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MainActivity main = HomeFeedJobTest.homeTab();
        assertTrue(Screens.waitFor(() -> HomeFeedJobTest.shownChannel(main) != null
                && HomeFeedJobTest.contentCards(HomeFeedJobTest.shownChannel(main)) > 0));
        assertTrue("the feed's page preloads the layer's ad", Screens.waitFor(() -> AdLayerManager.hasCachedAd(new AdInfo(AdSlotIds.homeFeedcardId))));
        SZItem tapped = ((SZContentCard) HomeFeedJobTest.shownChannel(main).getAdapter().getData().stream()
                .filter(card -> card instanceof SZContentCard).findFirst().get()).getMediaItem();
        Screens.click(main, tapped.getTitle());
        DetailFeedListActivity page = Screens.open(DetailFeedListActivity.class);
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue("a related page holds the ad", Screens.waitFor(() -> adPageAt(detail) >= 0));
        detail.mVerticalViewPager.setCurrentItem(adPageAt(detail), false);
        assertTrue(Screens.waitFor(() -> count("ad-native-1", "show") > shows));
        started(null);
        Screens.click(page, "Learn to cook in 5 minutes");
        assertNotNull("the ad's click opens its landing", find(started(null), SAdLandingPageActivity.class.getName(), null));
        assertTrue(Screens.waitFor(() -> count("ad-native-1", "click") > clicks));
    }

    private int count(String adId, String event) {
        try {
            return (int) server.reports("ad_track").stream()
                    .filter(r -> adId.equals(r.optString("ad_id")) && event.equals(r.optString("event"))).count();
        } catch (Exception e) {
            return -1;
        }
    }

    private static int adPageAt(DetailFragment detail) {
        for (int i = 0; i < detail.getAdapter().getCount(); i++) {
            if (detail.getAdapter().getItem(i) instanceof SZAdCard) {
                return i;
            }
        }
        return -1;
    }

    private static int adCardAt(HomeNestedStaggerFragment channel) {
        List<SZCard> cards = channel.getAdapter().getData();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i) instanceof SZAdCard) {
                return i;
            }
        }
        return -1;
    }
}
