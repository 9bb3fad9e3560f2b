package funu;

import android.content.Context;
import android.os.storage.StorageVolume;
import android.util.Pair;

import java.util.List;

import video.watchit.R;

/**
 * The storage entry of the storage page: where the app keeps its files, and how much room is left
 * there.
 */
public final class StorageSummaryHelper {
    private StorageSummaryHelper() {
    }

    /** The storage path the app uses. */
    public static String getCurrentStorage(Context context) {
        return FileStoreManager.getRootFile().getAbsolutePath();
    }

    /** The path's volume and the entry's summary; an empty summary when no volume holds it. */
    public static Pair<StorageVolume, String> getStorageSummary(Context context, List<StorageVolume> volumes, String current) {
        for (StorageVolume volume : volumes) {
            if (volume.getDirectory() != null && current.startsWith(volume.getDirectory().getAbsolutePath())) {
                String free = DurationFormatter.formatSize(StorageUtils.getAvailableSize(current));
                return Pair.create(volume, context.getString(R.string.storage_summary, volume.getDescription(context), free));
            }
        }
        return Pair.create(null, "");
    }
}
