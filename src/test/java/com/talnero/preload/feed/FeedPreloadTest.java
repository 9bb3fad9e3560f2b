package com.talnero.preload.feed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvelix.splash.ui.SplashActivity;
import com.talnero.ccm.handler.AgreementHandler;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.siplayer.preload.PreloadManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import funu.HotWordManager;
import video.watchit.stubserver.StubServer;

/**
 * A start that skips the splash ad preloads the home feed and the beginning of its videos, and
 * hands the feed to the first taker only.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPreloadTest {

    @Test
    public void startPreloadsTheHomeFeedAndItsVideos() throws Exception {
        StubServer.startForApp();
        // An earlier test's start in this JVM may have left its preloaded feed, or its preload
        // flag set (its callback was left in that test's main looper), and hot words loaded for
        // pages it left open, which the preload's listener would update off the main thread:
        // this start begins as a cold start does.
        FeedPreloadHelper.getInstance().loadAndRemovePopularContent();
        FeedPreloadHelper.getInstance().preloading.set(false);
        HotWordManager.getInstance().clear();
        AgreementHandler.setNeedShowAgreement(false);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();

        File video = null;
        long end = System.currentTimeMillis() + 30_000;
        while ((video == null || !video.exists()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            if (video == null && FeedCache.getEntity() != null) {
                SZCard first = FeedCache.getEntity().getCards().get(0);
                video = PreloadManager.getCacheFile(((SZContentCard) first).getMediaItem().getId());
            }
        }
        assertNotNull("the home feed is preloaded", video);
        assertTrue("the first video's beginning is cached", video.length() > 0);

        CachedFeed feed = FeedPreloadHelper.getInstance().getAndRemoveCachedContent(true);
        assertFalse(feed.getEntity().getCards().isEmpty());
        assertTrue("taken once", FeedPreloadHelper.getInstance().getAndRemoveCachedContent(true) == null);
    }
}
