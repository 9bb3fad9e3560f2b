/*
 * Computes a storage total for each package by adding a size from the ad library's query to the
 * length of that package's Android/data folder on external storage. getTotalSizes merges the two
 * maps and counts a package missing from either map as zero. registerSizeCallback installs a
 * StorageSizeCallback into the library.
 */
package funu;

import android.os.Environment;

import com.talnero.core.io.sfile.SFile;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheSizeUtils {

    public static Map<String, Long> getTotalSizes(boolean flag, List<String> packageNames) {
        if (packageNames == null || packageNames.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, Long> result = new HashMap<>();
        Map<String, Long> systemSizes = fetchSystemSizes(flag, packageNames);
        Map<String, Long> externalSizes = getExternalSizes(packageNames);
        for (String packageName : packageNames) {
            long size = 0;
            if (systemSizes.containsKey(packageName)) {
                // For example, a system size of 1000 and an external size of 200 give 1200, and a
                // package absent from both maps still gets 0.
                size = 0 + systemSizes.get(packageName).longValue();
            }
            if (externalSizes.containsKey(packageName)) {
                size += externalSizes.get(packageName).longValue();
            }
            result.put(packageName, size);
        }
        return result;
    }

    public static Map<String, Long> fetchSystemSizes(boolean flag, List<String> packageNames) {
        return com.talnero.ads.utils.CacheSizeUtils.querySizes(flag, packageNames);
    }

    /** Sums up the sizes of the Android/data/&lt;package&gt; folders on external storage. */
    public static Map<String, Long> getExternalSizes(List<String> packageNames) {
        if (packageNames == null || packageNames.isEmpty()) {
            return Collections.emptyMap();
        }

        Map<String, Long> result = new HashMap<>();
        try {
            // Each package is looked up under the external storage root, for example
            // root/Android/data/com.example.
            String dataPath = new File(Environment.getExternalStorageDirectory(),
                    "Android" + File.separator + "data").getAbsolutePath();
            for (String packageName : packageNames) {
                SFile dir = SFile.create(dataPath + File.separator + packageName);
                if (dir.exists()) {
                    result.put(packageName, dir.length());
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static void registerSizeCallback() {
        com.talnero.ads.utils.CacheSizeUtils.setSizeCallback(new StorageSizeCallback());
    }
}
