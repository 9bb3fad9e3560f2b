package funu;

import android.content.Context;

import com.renvelix.app.init.cloud.command.CloudCommandInit;
import com.talnero.ads.AdSyncWorker;

/**
 * 退出应用栈后的操作
 */
final class ExitTask implements Runnable {
  final Context context;
  ExitTask(Context context) {
    this.context = context;
  }
  @Override
  public void run() {
    AdInitManager.setMode("Normal");
    // The ad mode resets to Normal every time; the cleanup below runs only once no activity
    // remains.
    if (ActivityStack.getActivityCount() != 0) {
      return;
    }

    StorageManager.flush();
    ResourceReleaser.releaseAll();
    ServiceStopper.stopAll();

    AnalyticsConfig.reportEvent(context, "app_exit");
    AnalyticsTrigger.trackEvent(context, "app_exit");

    CloudCommandInit.updateCommandState(context, -6);
    AdSyncWorker.doExitWork(context);

    HomeNavigator.onAppExit(context, "Exit");
  }
}
