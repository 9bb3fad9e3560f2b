/*
 * Static facade that forwards reporting and download-item calls to one pluggable Delegate
 * installed with setHandler. Until a delegate is set, or after it is set to null, the report and
 * update calls do nothing and getDownloadItem returns null. The volatile field lets callers on
 * other threads see a delegate installed on one thread.
 */
package funu;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.download.DownloadRequest;

public class EventReporter2 {

    private static volatile Delegate handler = null;

    /**
     * Contract the host implements. It has five reporting variants that differ in whether they
     * take an item id or an AdRecord and in their extra keys, plus lookup and update of download
     * requests for a file.
     */
    public interface Delegate {
        void reportStatus(String category, String action, String itemId, String key, boolean isLegacy);
        void reportSimple(String category, String action, String itemId);
        void reportItem(String category, String action, AdRecord item, String extraKey);
        void reportDetailed(String category, String action, boolean isLegacy, String itemId,
                            String key, String id);
        void reportFull(String category, String action, boolean isLegacy, AdRecord item, String extraKey, String id);
        DownloadRequest getDownloadItem(SFile file);
        void updateDownloadItem(DownloadRequest item, final String version, final boolean isSDK);
    }

    public static void setHandler(Delegate delegate) {
        handler = delegate;
    }

    public static void reportStatus(String category, String action, String itemId, String key, boolean isLegacy) {
        // Reads the field once into a local, so the null check and the call use the same delegate.
        Delegate h = handler;
        if (h == null) {
            return;
        }
        h.reportStatus(category, action, itemId, key, isLegacy);
    }

    public static void reportSimple(String category, String action, String itemId) {
        if (handler == null) {
            return;
        }
        handler.reportSimple(category, action, itemId);
    }

    public static void reportItem(String category, String action, AdRecord item, String extraKey) {
        if (handler == null) {
            return;
        }
        handler.reportItem(category, action, item, extraKey);
    }

    public static void reportDetailed(String category, String action, boolean isLegacy, String itemId, String key, String id) {
        if (handler == null) {
            return;
        }
        handler.reportDetailed(category, action, isLegacy, itemId, key, id);
    }

    public static void reportFull(String category, String action, boolean isLegacy, AdRecord item, String extraKey, String id) {
        if (handler == null) {
            return;
        }
        handler.reportFull(category, action, isLegacy, item, extraKey, id);
    }

    public static DownloadRequest getDownloadItem(SFile file) {
        if (handler == null) {
            // Null here means either that no delegate is set or that the delegate found no item.
            return null;
        }
        return handler.getDownloadItem(file);
    }

    public static void updateDownloadItem(DownloadRequest item, final String downloadInfo, final boolean isSDK) {
        if (handler == null) {
            return;
        }
        handler.updateDownloadItem(item, downloadInfo, isSDK);
    }
}
