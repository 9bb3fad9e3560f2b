/*
 * Holds one byte range of a download, with its source url, start offset, length and completed
 * count, and round-trips it through a JSONObject using the keys url, start, length and completed.
 * Numeric keys missing from the JSON read as -1.
 */
package funu;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRange {

    private String url;
    private long completed;
    private long length;
    private long start;

    public DownloadRange(JSONObject jsonObject) {
        url = jsonObject.optString("url");
        start = jsonObject.optLong("start", -1);
        length = jsonObject.optLong("length", -1);
        completed = jsonObject.optLong("completed", -1);
    }

    void setCompleted(long l) {
        this.completed = l;
    }

    void setLength(long l) {
        this.length = l;
    }

    void setStart(long l) {
        this.start = l;
    }

    String getUrl() {
        return url;
    }

    boolean isComplete() {
        // Complete only once length is known and completed equals it exactly. When both are -1
        // from missing JSON, the length check keeps the range incomplete.
        return completed == length && length >= 0;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("start", start);
        jsonObject.put("length", length);
        jsonObject.put("completed", completed);

        return jsonObject;
    }

    public long getCompleted() {
        return completed;
    }

    long getLength() {
        return length;
    }

    long getStart() {
        return start;
    }
}
