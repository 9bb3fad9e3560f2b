/*
 * Turns download tracking events into JSON strings that hold the name, the url and an action
 * label, and hands each one to the listener under the task id. Progress events are also written to
 * the ConfigReader under the tag, even when no listener is set. Every handler swallows any
 * exception, so a failed JSON build or listener call loses only that one event.
 */
package funu;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class DownloadEventReporter2 implements TrackingListener
{
    final String tag;

    final DownloadConfig manager;

    final String taskId;

    final StringPairCallback listener;

    /**
     * Built from the manager's context in the constructor, and onProgress is the only method that
     * writes to it.
     */
    ConfigReader tracker;

    DownloadEventReporter2(DownloadConfig manager, StringPairCallback cb, String id, String tag)
    {
        this.manager = manager;
        listener = cb;
        taskId = id;
        this.tag = tag;
        tracker = new ConfigReader(this.manager.context);
    }

    /**
     * Returns a new map on each call, so the total and completed entries added for progress events
     * never carry over into another event.
     */
    private Map<String, String> buildParams(String action, String url)
    {
        Map<String, String> params = new HashMap<>();
        params.put("name", action);
        params.put("url", url);
        return params;
    }

    @Override
    public void onStart(String action, String url)
    {
        try
        {
            Map<String, String> params = buildParams(action, url);
            JSONObject trackJson = new JSONObject(params);
            // The action label is added to the JSON object after it is built, while the incoming
            // action string stays under name.
            trackJson.put("action", "start");
            if (this.listener != null)
            {
                this.listener.accept(this.taskId, trackJson.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(String action, String url)
    {
        try
        {
            Map<String, String> params = buildParams(action, url);
            JSONObject trackJson = new JSONObject(params);
            trackJson.put("action", "complete");
            if (this.listener != null)
            {
                this.listener.accept(this.taskId, trackJson.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(String action, String url)
    {
        try
        {
            Map<String, String> params = buildParams(action, url);
            JSONObject trackJson = new JSONObject(params);
            trackJson.put("action", "failed");
            if (this.listener != null)
            {
                this.listener.accept(this.taskId, trackJson.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel(String action, String url)
    {
        try
        {
            Map<String, String> params = buildParams(action, url);
            JSONObject trackJson = new JSONObject(params);
            // Only an exact, case-sensitive "delete" maps to the delete label, and any other
            // value, null included, is reported as download; for example onCancel("remove", u)
            // yields name remove with action download.
            if ("delete".equals(action))
            {
                trackJson.put("action", "delete");
            }
            else
            {
                trackJson.put("action", "download");
            }
            if (this.listener != null)
            {
                this.listener.accept(this.taskId, trackJson.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onProgress(String action, String url, long tot, long compl)
    {
        try
        {
            Map<String, String> params = buildParams(action, url);
            // The counts are stored as strings, so tot 2048 and compl 512 give "total":"2048" and
            // "completed":"512" rather than JSON numbers.
            params.put("total", String.valueOf(tot));
            params.put("completed", String.valueOf(compl));
            JSONObject trackJson = new JSONObject(params);
            trackJson.put("action", "progress");
            // The tracker write comes before the listener call, so the latest progress JSON is
            // kept for this tag even if the listener throws.
            this.tracker.put(this.tag, trackJson.toString());
            if (this.listener != null)
            {
                this.listener.accept(this.taskId, trackJson.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccessDetail(String action, String url, long tot, long compl)
    {
        try
        {
            // Carries the same counts as onProgress, but the result goes only to the listener and
            // not to the tracker.
            Map<String, String> params = buildParams(action, url);
            params.put("total", String.valueOf(tot));
            params.put("completed", String.valueOf(compl));
            JSONObject trackJson = new JSONObject(params);
            trackJson.put("action", "pause");
            if (this.listener != null)
            {
                this.listener.accept(this.taskId, trackJson.toString());
            }
        } catch (Exception e) {
        }
    }
}
