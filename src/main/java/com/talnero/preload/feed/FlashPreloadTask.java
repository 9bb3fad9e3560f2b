/*
 * Background task behind preloadForFlash: it reports the start, notifies the listener, then
 * fetches the home feed through runPreload if the language setup allows it.
 */
package com.talnero.preload.feed;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.core.utils.LangUtils;
import com.talnero.rmi.RmiManager;
import com.talnero.video.feed.CollectionJsonBuilder;

import funu.LanguageProfileHelper;
import funu.PreloadEnvironment;
import funu.TaskExecutor;

class FlashPreloadTask extends TaskExecutor.Task {
    final String portal;
    final FeedPreloadHelper helper;

    FlashPreloadTask(FeedPreloadHelper helper, String portal) {
        this.helper = helper;
        this.portal = portal;
    }

    /**
     * If a language is required and none is saved, the task only warms up the RMI connection and
     * fetches nothing. Otherwise it prepares the environment and runs a FLASH preload with a
     * referrer built for the m_home portal.
     */
    @Override
    public void execute() throws Exception {
        try {
            helper.statsPreloadStart(null, portal);
            if (helper.listener != null) {
                helper.listener.onPreloadReady();
            }
            boolean prepared;
            if (LangUtils.isLanguageRequired()) {
                prepared = !TextUtils.isEmpty(LanguageProfileHelper.getSavedLanguage());
            } else {
                prepared = true;
            }
            if (!prepared) {
                try {
                    RmiManager.getInstance().warmUp();
                } catch (Exception e) {
                    //ignore
                }
            } else {
                PreloadEnvironment.getInstance().prepare();
                helper.runPreload(PreloadType.FLASH, CollectionJsonBuilder.build("m_home", portal));
            }
        } catch (Throwable e) {
            Logger.debug("FeedPreloadHelper", "preloadForFlash: error: " + e);
        } finally {
            // preloadForFlash's latch is released even when no feed was fetched, so a taker
            // waiting on it goes on.
            helper.fetchLatch.countDown();
        }
    }

    /**
     * Clearing the flag it shares with PushPreloadTask lets the next preloadForFlash or push
     * preload start.
     */
    @Override
    public void callback(Exception e) {
        helper.preloading.set(false);
    }
}
