package funu;

import android.text.TextUtils;

import java.io.File;

/**
 * The ads' loads of their resources: a load's result goes to a {@link LoadCallback}. A resource
 * that {@link AdDownloadManager#fetch} loaded already is found in the ads' file store.
 */
public class ResourceLoader2 {

    /** Told where a loaded resource was put, or which one failed. */
    public interface LoadCallback {
        void onSuccess(String path);

        void onFailed(String fileName);
    }

    /**
     * The path in the ads' file store of the resource loaded from url, or else from secondUrl (the
     * same resource's other address); null when neither was loaded.
     */
    public String lookup(String url, String secondUrl) {
        String path = pathOf(url);
        return path != null ? path : pathOf(secondUrl);
    }

    /** The path of url's loaded resource, or defaultValue when it isn't loaded. */
    public String getValue(String url, String defaultValue) {
        String path = pathOf(url);
        return path == null ? defaultValue : path;
    }

    private static String pathOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(FileStoreProvider.getFile().getAbsolutePath(), String.valueOf(url.hashCode()));
        return file.isFile() ? file.getPath() : null;
    }
}
