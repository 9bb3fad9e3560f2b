/*
 * Reports one batch follow as a single "au_follow_oneclick" call under the "author" category, with
 * one record per account in list order. The raw list is cast element by element, so every element
 * must be an SZSubscriptionAccount. A wrong element or a null account throws, the catch prints the
 * trace, and nothing at all is reported because the report call comes after the loop.
 */
package com.talnero.stats;

import android.text.TextUtils;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.rmi.StatsReporter;

import funu.AppPortalProvider;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FollowOneClickEventTask extends TaskExecutor.AsyncTaskBody {
    final List accounts;
    final long time;

    FollowOneClickEventTask(String label, List accounts, long time) {
        super(label);
        this.accounts = accounts;
        this.time = time;
    }

    @Override
    public void execute() {
        try {
            ArrayList<Map<String, Object>> outMapList = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < accounts.size(); ++i) {
                SZSubscriptionAccount subscriptionAccount = (SZSubscriptionAccount) accounts.get(i);
                Map<String, Object> outMap = new HashMap<String, Object>();
                outMap.put("author_id", subscriptionAccount.getId());
                // Position is the list index as a string, so the third account gets "2".
                outMap.put("position", "" + i);

                outMap.put("load_source", "NETWORK");
                outMap.put("app_portal", AppPortalProvider.getInstance().toString());
                // Page, abtest and referrer are added only when non-null and non-empty, so records
                // in one batch can have different key sets.
                if (!TextUtils.isEmpty(subscriptionAccount.getPage())) {
                    outMap.put("page", subscriptionAccount.getPage());
                }
                if (!TextUtils.isEmpty(subscriptionAccount.getAbTest())) {
                    outMap.put("abtest", subscriptionAccount.getAbTest());
                }
                if (!TextUtils.isEmpty(subscriptionAccount.getReferrer())) {
                    outMap.put("referrer", subscriptionAccount.getReferrer());
                }
                outMap.put("at", time);
                outMap.put("ct", System.currentTimeMillis());
                outMapList.add(outMap);
            }
            StatsReporter.report("au_follow_oneclick", "author", outMapList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
