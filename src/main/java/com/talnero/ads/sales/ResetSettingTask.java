/*
 * A TaskBase task that deletes every key AdSettings holds, logging each one, then reloads the
 * activity's form and shows a toast.
 */
package com.talnero.ads.sales;

import com.talnero.core.utils.ui.SafeToast;

import funu.AdSettings;
import funu.Logger;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class ResetSettingTask extends TaskBase.Task {

    private final AdSalesActivity activity;

    ResetSettingTask(AdSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception e) {
        // The exception argument is ignored, so the reload and the "reset success" toast happen
        // whatever it holds.
        activity.resetLayoutUI();
        SafeToast.showToast("reset success", 1000);
    }

    @Override
    public void execute() throws Exception {
        Set<String> keys = AdSettings.getAll().keySet();
        List<String> list = new ArrayList<>();
        // Keys are copied into a list first, so the removal is one removeKeys call rather than
        // deletes made while iterating the key set.
        for (String key : keys) {
            Logger.d("Ad.Sales", "key : " + key);
            list.add(key);
        }
        AdSettings.removeKeys(list);
    }
}
