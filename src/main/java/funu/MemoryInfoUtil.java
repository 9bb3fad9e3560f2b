/*
 * Builds a plain-text memory report: the raw system meminfo file and the process's status and
 * limits files, each followed by a dash line, then a table of per-category PSS figures from
 * Debug.MemoryInfo. The table draws on different sources by API level, and a failure while filling
 * it is logged and keeps only the lines already written.
 */
package funu;

import android.os.Build;
import android.os.Debug;

import java.util.Locale;

public class MemoryInfoUtil {
    public static String getMemoryReport() {
        return "memory_info:\n" + " System Summary (From: /proc/meminfo)\n" + ProcFileReader.read("/proc/meminfo") + "-\n" + " Process Status (From: /proc/PID/status)\n" + ProcFileReader.read("/proc/self/status") + "-\n" + " Process Limits (From: /proc/PID/limits)\n" + ProcFileReader.read("/proc/self/limits") + "-\n" + getProcessMemorySummary() + "\n";
    }

    private static String getProcessMemorySummary() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" Process Summary (From: android.os.Debug.MemoryInfo)\n");
        // Each row right-aligns a label in 21 columns and a value in 8, so these two header rows
        // put the title and underline above the value column.
        stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"", "Pss(KB)"}));
        stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"", "------"}));
        try {
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);
            // From API 23 each value is a ready-made string from getMemoryStat, so no arithmetic
            // is done here.
            if (Build.VERSION.SDK_INT >= 23) {
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"Java Heap:", memoryInfo.getMemoryStat("summary.java-heap")}));
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"Native Heap:", memoryInfo.getMemoryStat("summary.native-heap")}));
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"Code:", memoryInfo.getMemoryStat("summary.code")}));
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"Stack:", memoryInfo.getMemoryStat("summary.stack")}));
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"Graphics:", memoryInfo.getMemoryStat("summary.graphics")}));
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"Private Other:", memoryInfo.getMemoryStat("summary.private-other")}));
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"System:", memoryInfo.getMemoryStat("summary.system")}));
                // Total PSS and total swap share one row, each label and value pair in the same
                // 21/8 layout.
                stringBuilder.append(String.format(Locale.US, "%21s %8s %21s %8s\n", new Object[]{"TOTAL:", memoryInfo.getMemoryStat("summary.total-pss"), "TOTAL SWAP:", memoryInfo.getMemoryStat("summary.total-swap")}));
            } else {
                // Older APIs estimate the categories from private dirty pages; a leading tilde
                // marks values that are only approximate.
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"Java Heap:", "~ " + String.valueOf(memoryInfo.dalvikPrivateDirty)}));
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"Native Heap:", String.valueOf(memoryInfo.nativePrivateDirty)}));
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"Private Other:", "~ " + String.valueOf(memoryInfo.otherPrivateDirty)}));
                if (Build.VERSION.SDK_INT >= 19) {
                    // System is what remains of total PSS after private dirty and private clean
                    // pages, e.g. 50000 - 30000 - 5000 = 15000 KB.
                    stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"System:", String.valueOf(((memoryInfo.getTotalPss() - memoryInfo.getTotalPrivateDirty()) - memoryInfo.getTotalPrivateClean()))}));
                } else {
                    // Below API 19 only private dirty is subtracted, so the figure is marked
                    // approximate.
                    stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"System:", "~ " + String.valueOf((memoryInfo.getTotalPss() - memoryInfo.getTotalPrivateDirty()))}));
                }
                stringBuilder.append(String.format(Locale.US, "%21s %8s\n", new Object[]{"TOTAL:", String.valueOf(memoryInfo.getTotalPss())}));
            }
        } catch (Exception e) {
            Logger6.logWarning("MemoryUtil", "Util getProcessMemoryInfo failed", e);
        }
        return stringBuilder.toString();
    }
}
