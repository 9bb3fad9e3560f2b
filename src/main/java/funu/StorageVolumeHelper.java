package funu;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's storage volumes (internal storage and any card) that hold a folder of this app.
 */
public final class StorageVolumeHelper {
    private StorageVolumeHelper() {
    }

    public static List<StorageVolume> getVolumes(Context context) {
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        return manager == null ? new ArrayList<>() : manager.getStorageVolumes();
    }
}
