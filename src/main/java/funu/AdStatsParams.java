package funu;

import com.talnero.ads.base.AdObject;

import java.util.LinkedHashMap;

/**
 * The values that an ad's stats carry: its id, network, unit and request id, as its load learnt
 * them.
 */
public class AdStatsParams {

    public static LinkedHashMap<String, String> of(AdObject ad) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (ad == null) {
            return params;
        }
        params.put("ad_id", ad.getAdId());
        params.put("network", ad.getString("network"));
        params.put("unit_id", ad.getUnitId());
        params.put("request_id", ad.getString("request_id"));
        return params;
    }
}
