/*
 * Throttles periodic work per key using timestamps kept in the "background_worker" Settings.
 * isReportDue tells whether the given interval has passed since the time stored for a key.
 * reportResult queues a SaveTimestampTask on TaskExecutor with the context and key.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

public class WorkerBalancer {
    private static String settingsName = "background_worker";

    static String getSettingsName() {
        return settingsName;
    }

    public static boolean isReportDue(Context context, String dataKey, long queryInterval) {
        if (context == null) {
            context = AppContext.getContext();
        }

        // The method returns false when there is no context even after the AppContext fallback, or
        // when the key is empty.
        if (context == null || TextUtils.isEmpty(dataKey)) {
            return false;
        }

        long now = System.currentTimeMillis();
        Settings ss = null;
        try {
            ss = new Settings(context, settingsName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(null != ss) {
            // Long.MIN_VALUE marks a key with no stored time, which counts as due.
            long lastReport = ss.getLong(dataKey, Long.MIN_VALUE);
            // The absolute difference also makes a stored time in the future count as due. For
            // example, with an interval of 3600000 and a stored time of 1000, a now of 3601001
            // differs by 3600001 and is due, while an exact difference of 3600000 is not.
            return lastReport == Long.MIN_VALUE || Math.abs(now - lastReport) > queryInterval;
        }
        // When Settings cannot be opened, the key is treated as not due.
        return false;
    }

    public static void reportResult(Context context, String dataKey) {

       TaskExecutor.execute(new SaveTimestampTask("WorkerBalancer$reportResult",
                            context, dataKey));
    }
}
