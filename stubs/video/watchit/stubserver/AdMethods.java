package video.watchit.stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.stubserver.StubMethods.Call;
import video.watchit.stubserver.StubMethods.Handler;

/**
 * Stands in for the server of the app's own ad network (an ad service, not rebuilt): the ads of a
 * placement ("ad_placement"), cut from the seed's "ads", with their picture and tracking addresses
 * on this server, and the tracking calls that a shown or clicked ad makes ("ad_track"), kept with
 * the other reports, as are the CPI reports of the ads' apps ("ad_report": a batch of items). A
 * placement that the seed has no ad for answers no ads (no fill).
 */
final class AdMethods {
    static void register(Map<String, Handler> map) {
        map.put("ad_placement", AdMethods::placement);
        map.put("ad_track", AdMethods::track);
        map.put("ad_report", AdMethods::report);
        map.put("stub_reports", AdMethods::reports);
    }

    /** {"placement_id", "timestamp", "ads": [...]}: the placement's ads, none for an unknown one. */
    private static Object placement(Call c) throws StubMethods.StubError, JSONException {
        String placementId = c.need("placement_id");
        JSONArray ads = new JSONArray();
        JSONArray seeded = c.store.seed.optJSONArray("ads");
        for (int i = 0; seeded != null && i < seeded.length(); i++) {
            JSONObject ad = seeded.getJSONObject(i);
            if (placementId.equals(ad.optString("placement_id"))) {
                ads.put(render(c.store, ad));
            }
        }
        return new JSONObject().put("placement_id", placementId).put("timestamp", System.currentTimeMillis() / 1000)
                .put("ads", ads);
    }

    private static JSONObject render(StubStore store, JSONObject seeded) throws JSONException {
        JSONObject ad = new JSONObject(seeded.toString());
        String id = ad.getString("ad_id");
        if (ad.has("image")) {
            ad.put("image_url", store.fileUrl(ad.getString("image")));
        }
        if (ad.has("apk")) {
            ad.put("download_url", store.fileUrl(ad.getString("apk")));
        }
        String track = store.baseUrl() + "/ad_track?ad_id=" + id + "&event=";
        ad.put("imp_track_urls", new JSONArray().put(track + "show"));
        ad.put("click_track_urls", new JSONArray().put(track + "click"));
        return ad;
    }

    private static Object track(Call c) throws StubMethods.StubError, JSONException {
        c.store.reports.add(new JSONObject().put("method", c.method).put("ad_id", c.need("ad_id")).put("event", c.need("event")));
        return null;
    }

    private static Object report(Call c) throws StubMethods.StubError, JSONException {
        c.store.reports.add(new JSONObject().put("method", c.method).put("items", new JSONArray(c.need("items"))));
        return null;
    }

    /** The reports of one method that the store keeps (for tests, which read what the app sent). */
    private static Object reports(Call c) throws StubMethods.StubError {
        String method = c.need("method");
        JSONArray found = new JSONArray();
        for (JSONObject report : c.store.reports) {
            if (method.equals(report.optString("method"))) {
                found.put(report);
            }
        }
        return found;
    }

    private AdMethods() {
    }
}
