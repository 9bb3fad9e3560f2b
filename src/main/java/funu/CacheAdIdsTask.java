/*
 * Walks a JSON array of ad items. For each item with both a non-empty ad_id and a non-empty cid,
 * it stores the ad_id to cid mapping and collects the cid. The collected cids are then saved in
 * one call. Any exception, such as an element that is not an object, ends the walk silently. The
 * final save is then skipped, but earlier puts remain.
 */
package funu;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class CacheAdIdsTask extends TaskBase.Task {
    final JSONArray adItems;

    CacheAdIdsTask(String name, JSONArray adItems) {
        super(name);
        this.adItems = adItems;
    }

    @Override
    public void execute() {
        try {
            List<String> adIds = new ArrayList();
            for (int i = 0; i < this.adItems.length(); i++) {
                JSONObject item = this.adItems.getJSONObject(i);
                String adId = item.optString("ad_id");
                String cid = item.optString("cid");
                if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(cid)) {
                    adIds.add(cid);
                    AdCidStore.getInstance().put(adId, cid);
                }
            }
            AdCidStore.getInstance().saveCids(adIds);
        } catch (Exception e) {
        }
    }
}
