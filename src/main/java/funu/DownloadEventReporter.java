/*
 * Turns download task callbacks into JSON messages passed to a StringPairCallback under a fixed
 * target. Each callback builds a map with name (the task id) and url (the path), may add total and
 * completed counts, sets an action, and hands the JSON string to the listener if one is set.
 * Progress events are also saved in AdPreferences under key. Exceptions are caught and dropped, so
 * a failing callback never reaches the caller.
 */
package funu;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class DownloadEventReporter implements TrackingListener {
    final DownloadConfig reporter;
    final StringPairCallback listener;
    final String target;
    final AdPreferences store;
    final String key;

    DownloadEventReporter(DownloadConfig reporter, StringPairCallback listener, String target, 
                         AdPreferences store, String key) {
        this.reporter = reporter;
        this.listener = listener;
        this.target = target;
        this.store = store;
        this.key = key;
    }

    /**
     * Every value is a string, so counts added later appear as JSON strings such as "100".
     */
    private Map<String, String> buildParams(String taskId, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("name", taskId);
        params.put("url", path);
        return params;
    }

    @Override
    public void onStart(String taskId, String path) {
        try {
            Map<String, String> params = buildParams(taskId, path);
            JSONObject json = new JSONObject(params);
            json.put("action", "start");
            if (listener != null) {
                // With no listener, the message is built and then dropped.
                listener.accept(target, json.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(String taskId, String path) {
        try {
            Map<String, String> params = buildParams(taskId, path);
            JSONObject json = new JSONObject(params);
            json.put("action", "complete");
            if (listener != null) {
                listener.accept(target, json.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onProgress(String taskId, String path, long total, long current) {
        try {
            Map<String, String> params = buildParams(taskId, path);
            params.put("total", String.valueOf(total));
            params.put("completed", String.valueOf(current));
            JSONObject json = new JSONObject(params);
            json.put("action", "progress");
            // Only progress is persisted, and it is saved before the listener runs.
            // onProgress("t1", "/a", 100, 40) stores name "t1", url "/a", total "100", completed
            // "40" and action "progress", in some key order.
            store.putString(key, json.toString());
            if (listener != null) {
                listener.accept(target, json.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(String taskId, String path) {
        try {
            Map<String, String> params = buildParams(taskId, path);
            JSONObject json = new JSONObject(params);
            json.put("action", "failed");
            if (listener != null) {
                listener.accept(target, json.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel(String taskId, String path) {
        try {
            Map<String, String> params = buildParams(taskId, path);
            JSONObject json = new JSONObject(params);
            // A task id of "delete" is reported as a delete; every other cancel is reported with
            // action "download".
            if ("delete".equals(taskId)) {
                json.put("action", "delete");
            } else {
                json.put("action", "download");
            }
            if (listener != null) {
                listener.accept(target, json.toString());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccessDetail(String taskId, String path, long total, long current) {
        try {
            Map<String, String> params = buildParams(taskId, path);
            params.put("total", String.valueOf(total));
            params.put("completed", String.valueOf(current));
            JSONObject json = new JSONObject(params);
            // Success details carry the counts but are reported with action "pause".
            json.put("action", "pause");
            if (listener != null) {
                listener.accept(target, json.toString());
            }
        } catch (Exception e) {
        }
    }
}
