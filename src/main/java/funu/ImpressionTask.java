/*
 * A ConfigTask that turns its JSON config into a string in the background. On completion it sends
 * that string, with the timeout, to each registered session whose id is among its tags, then
 * passes it to the base handler.
 */
package funu;

import java.util.HashSet;

import org.json.JSONObject;

public class ImpressionTask extends ConfigTask {

    public ImpressionTask(BaseTask.Owner owner, HashSet<String> tags, JSONObject config,
        long timeoutMillis) {
        super(owner, tags, config, timeoutMillis);
    }

    private void sendToSessions(String data) {
        SessionRegistry holder = SessionRegistry.getInstance();
        // With no registry instance nothing is sent, but the base handler still runs.
        if (holder != null) {
            // For each session
            for (com.iab.omid.library.mopub.adsession.g context : holder.getSessions()) {
                // Deliver the data only to sessions whose id is in tags.
                String id = context.j();
                if (tags.contains(id)) { context.k().b(data, timeoutMillis); }
            }
        }
    }

    /**
     * The arguments are ignored, so the result is always the config's JSON text.
     */
    protected String buildResult(Object ... data) {
        return config.toString();
    }

    @Override protected void handleResult(String result) {
        sendToSessions(result);
        super.handleResult(result);
    }

    @Override protected Object doInBackground(Object[] objects) {
        return buildResult(objects);
    }

    @Override protected void onPostExecute(Object result) {
        handleResult((String)result);
    }
}
