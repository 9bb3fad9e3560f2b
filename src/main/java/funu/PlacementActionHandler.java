/*
 * Reads a JSON action string and either loads placement content or reports tracking URLs. The
 * integer "action" field chooses the case. 1 loads content for "placementId" through a
 * PlacementRequest and returns it. 2 reports each URL in "track_urls" and returns an empty string.
 * Any other code, and any exception while parsing or loading, gives an empty string.
 */
package funu;

import android.content.Context;

import com.talnero.ads.sharemob.TrackType;
import com.talnero.ads.sharemob.internal.placement.PlacementRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacementActionHandler {
    public static String handleAction(Context context, String action) {
        try {
            JSONObject object = new JSONObject(action);
            int id = object.getInt("action");
            switch(id) {
                case 1: {
                    String placementId = object.optString("placementId");
                    return loadPlacementContent(context, placementId);
                }
                case 2: {
                    // track_urls holds a JSON array encoded as a string, so it is parsed a second
                    // time.
                    String urls = object.getString("track_urls");
                    JSONArray arr = new JSONArray(urls);
                    List<String> trackUrls = new ArrayList<>();
                    for(int i=0; i<arr.length();i++) {
                        trackUrls.add(arr.getString(i));
                    }
                    TrackReporter.report(trackUrls, TrackType.HYBRID, "-1");
                    return "";
                }
                default: {
                    return "";
                }
            }
        } catch(Exception e) {
            return "";
        }
    }

    public static String loadPlacementContent(Context context, String placementId) {
        PlacementRequest ph = new PlacementRequest(context, placementId);
        return ph.load().getContent();
    }
}
