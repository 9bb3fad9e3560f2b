package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.hybrid.api.inject.ApkDownloadInjector;
import com.talnero.hybrid.api.inject.HybridInject;

/**
 * The web downloads over the app's APK downloads (HybridInject's ApkDownloadInjector): in the page's
 * process when it has no hybrid service, and as the service's binder (Type3Binder).
 */
public class LocalWebDownloadService extends WebDownloadService.Stub {

    @Override
    public int getDownloadStatus(String url) {
        ApkDownloadInjector inject = HybridInject.getDownloadInject();
        return inject == null ? -1 : inject.getDownloadStatus(url);
    }

    @Override
    public void download(String portal, String url, long contentLength, String fileName) {
        ApkDownloadInjector inject = HybridInject.getDownloadInject();
        if (inject != null) {
            inject.downloadApk(AppContext.getContext(), url, fileName, contentLength, portal);
        }
    }
}
