/*
 * Collects, in one pass, the keys of the landing-settings preference store whose value is a
 * millisecond timestamp string more than 86400000 ms older than now. It then removes them in a
 * single removeKeys call on a fresh PreferenceStore.
 */
package funu;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 清理超过一天的落地页设置
 */
final class LandingSettingsCleanTask extends AdTaskHelper.Task2 {
    LandingSettingsCleanTask(String str) {
        super(str);
    }


    @Override
    public void execute() {
        Map all =  new PreferenceStore(com.talnero.ads.ContextHolder.getContext(), "ADSHONOR_LANDING_SETTINGS").getAll();
        if (all.isEmpty()) {
            return;
        }
        List arrayList = new ArrayList();
        for (Object key : all.keySet()) {
            Object value = all.get(key);
            // An empty value is treated as "0", so the entry always counts as expired.
            if (TextUtils.isEmpty((CharSequence) value)) {
                value = "0";
            }
            // A non-numeric value makes parseLong throw NumberFormatException, which ends the task
            // before any removal.
            if (System.currentTimeMillis() - Long.parseLong((String) value) > 86400000) {
                arrayList.add(key);
            }
        }
        new PreferenceStore(com.talnero.ads.ContextHolder.getContext(), "ADSHONOR_LANDING_SETTINGS").removeKeys(arrayList);
    }
}
