/*
 * A background task whose callback reports an app-open result for the item, unless AppOpener is
 * flagged as cancelled. execute does nothing, so all the work happens in callback.
 */
package funu;

import com.talnero.component.ads.download.AdDownloadReporter;
import com.talnero.content.item.AppItem;

final class OpenAppTask extends TaskBase.BackgroundTask {
  final AppItem item;
  final boolean needPermission;
  final String path;
  final AppOpener.Listener listener;

  OpenAppTask(AppItem item, boolean needPermission, String path, AppOpener.Listener listener) {
    this.item = item;
    this.needPermission = needPermission;
    this.path = path;
    this.listener = listener;
  }

  @Override
  public void execute() throws Exception {

  }

  @Override
  public void callback(Exception error) {
    if (!AppOpener.cancelled) {
      // In this branch cancelled is false, so open_success is always recorded as false.
      item.putBoolean("open_success", AppOpener.cancelled);
      item.putBoolean("need_permission", needPermission);
      item.putBoolean("is_background", ForegroundChecker.isBackground());
      AdDownloadReporter.reportOpen(item, path);

      if (listener != null) {
        // The shared opener state is reset before the listener hears false together with the path.
        AppOpener.resetState();
        listener.onResult(false, path);
      }
    } else {
      // A cancel skips both the report and the listener once and clears the flag, so the next open
      // is reported again.
      AppOpener.cancelled = false;
    }
  }
}
