/*
 * Holds start, end and complete values as longs and converts them to and from a JSONObject with
 * the same three keys. When read from JSON, a key that is missing or not a number becomes 0, so a
 * partial object still loads.
 */
package funu;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeRange {
    public long getComplete() {
        return complete;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public TimeRange(JSONObject object) {
        this.start = object.optLong("start", 0L);
        this.end = object.optLong("end", 0L);
        this.complete = object.optLong("complete", 0L);
    }

    /**
     * Only complete has a setter; start and end change only through the package-private fields.
     */
    public void setComplete(long l) {
        complete = l;
    }

    long start;
    long end;
    long complete;

    public TimeRange(long s, long e, long c) {
        start = s;
        end = e;
        complete = c;
    }

    /**
     * Writes the keys the JSON constructor reads, so toJson output loads back to the same values.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("start", start);
        json.put("end", end);
        json.put("complete", complete);
        return json;
    }
}
