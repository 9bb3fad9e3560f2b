/*
 * Background task for an item push: it reports the start with the item id, notifies the listener,
 * and runs a PUSH preload whose referrer JSON names the item.
 */
package com.talnero.preload.feed;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.core.utils.LangUtils;

import funu.LanguageProfileHelper;
import funu.PreloadEnvironment;
import funu.TaskExecutor;

class PushPreloadTask extends TaskExecutor.Task {
    final String itemId;
    final FeedPreloadHelper helper;

    PushPreloadTask(FeedPreloadHelper helper, String itemId) {
        this.helper = helper;
        this.itemId = itemId;
    }

    @Override
    public void execute() throws Exception {
        try {
            helper.statsPreloadStart(itemId, "push");
            if (helper.listener != null) {
                helper.listener.onPreloadReady();
            }
            boolean prepared;
            if (LangUtils.isLanguageRequired()) {
                prepared = !TextUtils.isEmpty(LanguageProfileHelper.getSavedLanguage());
            } else {
                prepared = true;
            }
            // Unlike FlashPreloadTask, this task does nothing when the language is missing and
            // releases no latch itself. runPreload creates and releases its own latch only when it
            // runs.
            if (prepared) {
                PreloadEnvironment.getInstance().prepare();
                String json = "{\"us\":\"pushdetail\",\"um\":\"" + itemId + "\",\"ut\":\"prepare\"}";
                helper.runPreload(PreloadType.PUSH, json);
            }
        } catch (Throwable e) {
            Logger.debug("FeedPreloadHelper", "preloadForDetailPush: error: " + e);
        }
    }

    /**
     * Clears the preloading flag shared with FlashPreloadTask so later preload requests can start.
     */
    @Override
    public void callback(Exception e) {
        helper.preloading.set(false);
    }
}
