/*
 * Turns the inherited params JSON into a log string and sends it to matching ad sessions before
 * handing it to the parent's deliverResult. doInBackground calls buildLogString, and onPostExecute
 * passes the returned string to deliverResult. An unchanged params object therefore yields null
 * and reaches no session.
 */
package funu;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class AsyncLogTask extends ParamsEntry {

    public AsyncLogTask(JsonAsyncTask.JsonSource jsonBuilder, HashSet<String> hashSet,
                        JSONObject head, double d) {
        super(jsonBuilder, hashSet, head, d);
    }

    private void sendToSessions(String adEventInfo) {
        AdSessionRegistry registry = AdSessionRegistry.getInstance();
        if (registry != null) {
            for (com.iab.omid.library.mintegral.adsession.g session : registry.getSessions()) {
                // Only sessions for which tags contains session.k() receive the string, along with
                // the inherited weight.
                if (this.tags.contains(session.k())) {
                    session.l().a(adEventInfo, this.weight);
                }
            }
        }
    }

    protected String buildLogString(Object... objs) {
        // When params equal a freshly created source JSON there is nothing to log, so null is
        // returned and the source is not consumed.
        if (JsonUtils.isSame(this.params, this.source.createJson())) {
            return null;
        }
        this.source.consume(this.params);
        return this.params.toString();
    }

    @Override
    protected void deliverResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            this.sendToSessions(result);
        }

        super.deliverResult(result);
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return buildLogString(args);
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((String) obj);
    }
}
