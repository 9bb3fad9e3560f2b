/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the SDK's campaign table,
 * kept in memory by ad unit, each campaign with the time it was stored.
 */
package com.mintegral.msdk.base.db;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CampaignDao {
    private static CampaignDao instance;
    private final Map<String, List<CampaignEx>> campaigns = new HashMap<>();
    private final Map<CampaignEx, Long> storedAt = new HashMap<>();

    public static synchronized CampaignDao getInstance(DatabaseHelper helper) {
        if (instance == null) {
            instance = new CampaignDao();
        }
        return instance;
    }

    public synchronized void insertCampaign(CampaignEx campaign, String unitId, int type) {
        List<CampaignEx> list = campaigns.get(unitId);
        if (list == null) {
            list = new ArrayList<>();
            campaigns.put(unitId, list);
        }
        list.add(campaign);
        storedAt.put(campaign, System.currentTimeMillis());
    }

    /** At most required campaigns of the unit, oldest first. */
    public synchronized List<CampaignEx> queryCampaigns(String unitId, int required, int type, int readyState) {
        List<CampaignEx> list = campaigns.get(unitId);
        List<CampaignEx> result = new ArrayList<>();
        for (int i = 0; list != null && i < list.size() && (required <= 0 || i < required); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    public synchronized void deleteCampaign(String campaignId, String unitId) {
        List<CampaignEx> list = campaigns.get(unitId);
        for (Iterator<CampaignEx> it = list == null ? null : list.iterator(); it != null && it.hasNext(); ) {
            CampaignEx campaign = it.next();
            if (campaignId != null && campaignId.equals(campaign.getId())) {
                it.remove();
                storedAt.remove(campaign);
            }
        }
    }

    /** Drops the unit's campaigns stored before the time (ms). */
    public synchronized void deleteCampaignsByTime(long time, String unitId) {
        List<CampaignEx> list = campaigns.get(unitId);
        for (Iterator<CampaignEx> it = list == null ? null : list.iterator(); it != null && it.hasNext(); ) {
            CampaignEx campaign = it.next();
            Long at = storedAt.get(campaign);
            if (at != null && at < time) {
                it.remove();
                storedAt.remove(campaign);
            }
        }
    }
}
