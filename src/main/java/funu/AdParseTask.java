/*
 * Turns one entry of a JSON response array into AdData objects, passing each to the listener as
 * soon as it is parsed.
 */
package funu;

import com.talnero.ads.sharemob.internal.AdData;

import org.json.JSONArray;
import org.json.JSONObject;

class AdParseTask extends TaskBase.Task2 {
    final AdLoadListener listener;
    final JSONArray responses;
    final int index;

    AdParseTask(AdLoadListener listener, String name, JSONArray response, int index) {
        super(name);
        this.listener = listener;
        this.responses = response;
        this.index = index;
    }

    @Override
    public void execute() {
        // Any JSON error, including an index out of range, ends parsing silently; ads already
        // passed on stay added.
        try {
            JSONObject jo = responses.getJSONObject(index);
            JSONArray ads = jo.getJSONArray("ads");
            for (int i = 0; i < ads.length(); i++) {
                JSONObject jsonAd = ads.getJSONObject(i);
                AdData adData = new AdData(jsonAd);
                listener.addAd(adData);
            }
        } catch (Exception e) {
        }
    }
}
