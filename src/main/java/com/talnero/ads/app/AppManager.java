package com.talnero.ads.app;

import android.os.Environment;

import com.talnero.ads.ContextHolder;

import funu.AppLogger;
import funu.EventReporter;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Scans the apps' folders on the shared storage (Android/data, one folder a package): each
 * folder's size and times, with those of its sub folders, reported as "Ad_App_Scan".
 */
public class AppManager {
    private static final String TAG = "AD.AppManager";

    public static synchronized void scan() {
        File root = new File(Environment.getExternalStorageDirectory(), "Android/data");
        File[] dirs = root.listFiles();
        if (dirs == null || dirs.length == 0) {
            return;
        }
        JSONArray stats = new JSONArray();
        for (File dir : dirs) {
            if (!dir.isDirectory()) {
                continue;
            }
            try {
                DirectoryStat stat = new DirectoryStat();
                stat.load(dir, 2);
                stats.put(stat.toJson());
            } catch (Exception e) {
                AppLogger.d(TAG, "scan " + dir + " failed: " + e);
            }
        }
        HashMap<String, String> properties = new HashMap<>();
        properties.put("count", String.valueOf(stats.length()));
        properties.put("dirs", stats.toString());
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_App_Scan", properties);
    }

    /** A package was added or removed ("add", "remove"): the folders are scanned again. */
    public static void onOperate(String operate) {
        AppLogger.d(TAG, "onOperate " + operate);
        scan();
    }
}
