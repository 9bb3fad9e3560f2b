/*
 * Background task that turns its JSON params into a payload string and pushes it to matching ad
 * sessions. doInBackground builds the payload, and onPostExecute hands it to deliverResult. A
 * non-empty result goes, with the task timestamp, to each registered session whose b() value is in
 * keys, before the superclass handling.
 */
package funu;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class AdSessionTask extends BaseJsonTask {

    public AdSessionTask(JsonRequestTask.JsonSource source, HashSet<String> keys, JSONObject params, long timestamp) {
        super(source,keys,params,timestamp);
    }

    protected String buildPayload(Object... params) {
        // Returns null when the params already match what the source produces, so nothing is sent.
        // Otherwise the source receives the params before they are serialized.
        if (JsonUtils.matches(this.params, source.produce())) {
            return null;
        }

        source.accept(this.params);
        return this.params.toString();
    }

    @Override
    protected void deliverResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            notifyAdSessions(result);
        }
        super.deliverResult(result);
    }

    private void notifyAdSessions(String data) {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry == null) {
            return;
        }

        for (com.iab.omid.library.talnero.adsession.g adSession : registry.getSessions()) {
            if (keys.contains(adSession.b())) {
                adSession.k().a(data, timestamp);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return buildPayload(args);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String)result);
    }
}
