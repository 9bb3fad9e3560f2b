package com.talnero.core.utils.device;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.talnero.core.lang.AppContext;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The name of this process, and whether it is the app's main one (named as the package).
 */
public class ProcessUtils {
    public static String getProcessName(int pid) {
        if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        Context context = AppContext.getContext();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buffer = new byte[256];
            int n = in.read(buffer);
            int end = 0;
            while (end < n && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end, StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getProcessName() {
        return getProcessName(android.os.Process.myPid());
    }

    public static String getProcessName(Context context) {
        return getProcessName(android.os.Process.myPid());
    }

    /** A null name counts as the main process. */
    public static boolean isMainProcess(Context context, String processName) {
        return processName == null || TextUtils.equals(processName, context.getPackageName());
    }
}
