package com.talnero.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talnero.ads.base.AdException;
import com.talnero.ads.interstitial.InterstitialActivity;
import com.talnero.ads.layer.AdInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The empty place-hold page that a full-screen ad is shown from: opened for a layer's loaded ad,
 * it shows the ad over itself and closes when it comes back to the front.
 */
@RunWith(RobolectricTestRunner.class)
public class AdEmptyActivityTest {
    private Application app;
    private final List<AdException> errors = new ArrayList<>();

    /** The stand-in server runs, and is trusted, before the launch makes the app's HTTP clients. */
    @BeforeClass
    public static void serverFirst() throws Exception {
        StubServer.startForApp();
    }

    @Before
    public void launched() throws Exception {
        app = AdLayerJobTest.launchWithLayerConfig();
        AdLayerManager.initialize(app, 15);
    }

    private ActivityController<AdEmptyActivity> open(AdInfo layer) {
        AdEmptyActivity.startPlaceHoldActivity(app, "popup", layer, (portal, e) -> errors.add(e), 1);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(AdEmptyActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(AdEmptyActivity.class, page);
    }

    @Test
    public void thePlaceHoldPageShowsTheLoadedAdAndClosesWhenBackInFront() throws Exception {
        AdInfo popup = new AdInfo(AdSlotIds.popupId);
        AdLayerManager.preload(popup, false, null);
        assertTrue("the popup layer's interstitial loads", Screens.waitFor(() -> AdLayerManager.hasCachedAd(popup)));
        ActivityController<AdEmptyActivity> controller = open(popup);

        AdEmptyActivity page = controller.setup().get();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertNotNull("the ad shows over the page", shown);
        assertEquals(InterstitialActivity.class.getName(), shown.getComponent().getClassName());
        assertFalse(page.isFinishing());

        AdEmptyActivity.startPlaceHoldActivity(app, "popup", popup, (portal, e) -> errors.add(e), 1);
        assertEquals("one ad shows at a time", 9202, errors.get(0).getCode());
        assertNull(shadowOf(app).getNextStartedActivity());

        controller.pause().stop().restart().start().resume();
        assertTrue("back in front, the page closes", page.isFinishing());
        controller.destroy();
        assertEquals(1, errors.size());
    }

    @Test
    public void withNoLoadedAdThePageReportsTheErrorAndCloses() {
        ActivityController<AdEmptyActivity> controller = open(new AdInfo("ad:layer_p_none")).setup();
        assertEquals(9014, errors.get(0).getCode());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
