/*
 * Answers the app's navigation contract. It opens the download page either as an Intent or through
 * a NavigationManager route, and forwards start, quit and home requests to AppStarter, using
 * ActivityTaskManager to tell whether the main screen is running.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import com.renvelix.splash.ui.SplashActivity;
import com.lenovo.anyshare.download.ui.DownloadActivity;
import com.talnero.component.download.data.DownloadExtras;
import com.talnero.component.download.data.DownloadPageType;
import com.talnero.core.lang.ContentType;

public class AppNavigator implements AppNavigator2 {

	
	@Override
	public Intent getDownloadIntent(Context context, ContentType contentType, String commerceType,
			DownloadPageType downloadPage) {
		return DownloadActivity.getIntent(context, contentType, downloadPage, commerceType);
	}
	
	@Override
	public void launchDownloadActivity(Context context, ContentType contentType, String commerceType, DownloadPageType downloadPage) {
		// A null content type is sent as a null extra, and a null page falls back to the
		// download-center page's int value.
		String contentTypeName = contentType == null ? null : contentType.toString();
		int downloadPageType = downloadPage == null ? DownloadPageType.DOWNLOAD_CENTER.toInt() : downloadPage.toInt();
		NavigationRequest request = NavigationManager.getInstance().build("/download/activity/download");
		request.putString(DownloadExtras.KEY_CONTENT_TYPE, contentTypeName);
		request.putString(DownloadExtras.KEY_COMMERCE_TYPE, commerceType);
		request.putInt(DownloadExtras.KEY_PAGE_TYPE, downloadPageType);
		request.launch(context);
	}

	@Override
	public void quitToStartApp(Context ctx, String quitType) {
		AppStarter.quitToStartApp(ctx, quitType);
	}

	public boolean backToHome() {
		return AppStarter.backToHome();
	}

	/**
	 * Always reports false, unlike isMainAppRunning, which asks ActivityTaskManager.
	 */
	public boolean isShareOrMainAppRunning() {
		return false;
	}

	
	@Override
	public boolean isFlashActivity(Context context) {
		return (context instanceof SplashActivity);
	}

	@Override
	public void startAppMainIfNeeded(Context ctx, String source, String router) {
		// Starts the main screen only when it is not already running, so repeated calls don't
		// launch it twice.
		if (!ActivityTaskManager.isMainRunning()) {
			AppStarter.startAppMain(ctx, source, router);
		}
	}

	@Override
	public String getAppFlavor() {
		return "watchit";
	}

	public boolean isMainAppRunning() {
		return ActivityTaskManager.isMainRunning();
	}
}
