/*
 * Static helpers for process information and component state: they resolve the current process
 * name, read a process's cpuset from /proc, and enable or disable a manifest component. Each
 * catches its own errors, prints the stack trace, and returns null or does nothing instead of
 * throwing.
 */
package funu;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProcessUtils {
    public ProcessUtils() {
    }

    public static String getProcessName() {
        // API 28 and newer expose the name directly. Older releases call the hidden ActivityThread
        // method by reflection, and any reflection failure falls back to the /proc command line.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        } else {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                // Below API 18 only the package name method exists, so on those releases the
                // result is the package name.
                Method method = activityThread.getDeclaredMethod(Build.VERSION.SDK_INT >= 18 ? "currentProcessName" : "currentPackageName");
                return (String) method.invoke(null);
            } catch (ClassNotFoundException e) {
                return readSelfCmdline();
            } catch (NoSuchMethodException e) {
                return readSelfCmdline();
            } catch (IllegalAccessException e) {
                return readSelfCmdline();
            } catch (InvocationTargetException e) {
                return readSelfCmdline();
            }
        }
    }

    public static String getCpuset(int pid) {
        // Returns the first line of the cpuset file, or null if the process is gone or the file
        // can't be read.
        File file = new File("/proc/" + pid + "/cpuset");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String cpuset = reader.readLine();
            // the message is built but not written anywhere
            new StringBuilder("pid ").append(pid).append(" cpuset is ").append(cpuset);
            DebugLog.log();
            return cpuset;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setComponentEnabled(Context context, Class<?> componentClass, boolean enabled) {
        try {
            ComponentName componentName = new ComponentName(context, componentClass);
            // 1 and 2 are PackageManager's enabled and disabled states, and the last 1 is
            // DONT_KILL_APP, so the app is not stopped by the change.
            context.getPackageManager().setComponentEnabledSetting(componentName, enabled ? 1 : 2, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The reader is closed on every path; null is returned on any error.
     */
    private static String readSelfCmdline() {
        BufferedReader reader = null;
        try {
            File file = new File("/proc/self/cmdline");
            reader = new BufferedReader(new FileReader(file));
            // trim strips the trailing NUL bytes that cmdline ends with, since String.trim removes
            // every character at or below a space.
            return reader.readLine().trim();
        } catch (Exception e) {
            e.printStackTrace();
            if (reader == null) {
                return null;
            }
            try {
                reader.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
