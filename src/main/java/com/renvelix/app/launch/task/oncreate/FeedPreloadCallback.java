/*
 * Feed preload listener set in CommonMainTask.initCore. When the preload is ready, it preloads the
 * navigation model's activity tab and then loads hot words.
 */
package com.renvelix.app.launch.task.oncreate;

import com.renvelix.main.navi.NaviModel;
import com.talnero.preload.feed.FeedPreloadHelper;

import funu.HotWordManager;

class FeedPreloadCallback implements FeedPreloadHelper.PreloadListener {
    final CommonMainTask mainTask;

    FeedPreloadCallback(CommonMainTask mainTask) {
        this.mainTask = mainTask;
    }

    @Override
    public void onPreloadReady() {
        NaviModel.preloadActivityTab();
        HotWordManager.getInstance().load();
    }
}
