/*
 * Holds a copy of the given timer keys, the request parameters and an activation timestamp for
 * JSON request subclasses to read.
 */
package funu;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class BaseJsonTask extends JsonRequestTask {
    protected final HashSet<String> keys;
    protected final JSONObject params;
    protected final long timestamp;
    public BaseJsonTask(JsonRequestTask.JsonSource source, HashSet<String> timers, JSONObject params, long activeTimestamp) {
        super(source);
        this.keys=new HashSet<String>(timers);
        this.params=params;
        this.timestamp=activeTimestamp;
    }
}
