/*
 * Navigation contract for the app: it reports the flavor, builds or launches the download page for
 * a content type and commerce type, checks for the flash activity, quits to start, or starts the
 * main screen when needed.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.component.download.data.DownloadPageType;
import com.talnero.core.lang.ContentType;

public interface AppNavigator2 extends VideoRouterBase {
    String getAppFlavor();
    Intent getDownloadIntent(Context context, ContentType contentType, String commerceType, DownloadPageType downloadPageType);

    boolean isFlashActivity(Context context);

    void launchDownloadActivity(Context context, ContentType contentType, String commerceType, DownloadPageType downloadPageType);

    void quitToStartApp(Context context, String quitType);

    void startAppMainIfNeeded(Context context, String source, String router);
}
