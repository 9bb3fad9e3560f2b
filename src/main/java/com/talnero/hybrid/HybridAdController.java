package com.talnero.hybrid;

import android.content.Context;

import com.talnero.component.download.data.DownloadPageType;
import com.talnero.core.lang.ContentType;
import com.talnero.hybrid.api.inject.IRegisterAdInterfaceService;

import funu.AppNavigator;

import java.util.Map;

/**
 * The hybrid page's ad interface that the router registers, and the work of the ad actions that
 * have one: goToDownloadCenter opens the download center on the apps' downloads.
 */
public class HybridAdController implements IRegisterAdInterfaceService {

    /** Opens the download center on the downloaded apps; the page's params choose nothing here. */
    void goToDownloadCenter(Context context, Map params) {
        new AppNavigator().launchDownloadActivity(context, ContentType.APP, null, DownloadPageType.DOWNLOAD_CENTER);
    }
}
