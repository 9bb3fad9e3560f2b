/*
 * Base for JsonAsyncTask entries carrying required tags, a params object and a weight. The tags
 * are copied into a new set, so later changes to the caller's set don't reach it.
 */
package funu;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ParamsEntry extends JsonAsyncTask {
    protected final HashSet<String> tags;
    protected final JSONObject params;
    protected final double weight;

    public ParamsEntry(JsonAsyncTask.JsonSource jsonSource,
                       HashSet<String> requiredTags, JSONObject params, double weight) {
        super(jsonSource);

        this.tags = new HashSet<String>(requiredTags);
        this.params = params;
        this.weight = weight;
    }
}
