/*
 * Runs a series of application start-up steps as one latch task: fonts, the Glide image loader,
 * the WebView directory, wakeup handlers, push, sync and the logger, then a started flag and a
 * delayed worker.
 */
package funu;

import android.app.Application;

import com.renvelix.worker.category.MpDelayWorker;
import com.lenovo.anyshare.util.FontUtils;
import com.talnero.core.utils.AppFlags;
import com.talnero.push.mipush.MiPushHelper;

class InitTask extends BaseLatchTask {
    final AppInitializer3 config;
    final Application application;

    InitTask(AppInitializer3 config, Application application) {
        this.config = config;
        this.application = application;
    }

    @Override
    public void run() {
        FontUtils.applyFontWithReplace(context);

        // Glide setup errors are swallowed so the steps after it still run.
        try {
            com.bumptech.glide.Glide.get(context);
        } catch (Exception e) {
        }

        WebViewDir.INSTANCE.init();
        WakeupHandler.registerAll();
        MiPushHelper.initialize();
        SyncManager.getInstance().startSync();
        this.config.setupLogger(this.application);
        // The started flag is set only once every earlier step has returned without throwing.
        AppFlags.markStarted();
        MpDelayWorker.scheduleInit(context);
    }
}
